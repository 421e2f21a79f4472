// CC:Tweaked stand-in.
package dan200.computercraft.api.lua;

public interface IArguments {
    Object get(int index);

    default String getString(int index) throws LuaException {
        if (get(index) instanceof String value) {
            return value;
        }
        // CC:Tweaked's message also names the type that was given.
        throw new LuaException("bad argument #" + (index + 1) + " (string expected)");
    }
}
