// CC:Tweaked stand-in.
package dan200.computercraft.api.lua;

public record MethodResult(Object[] getResult) {
    public static MethodResult of(Object... values) { return new MethodResult(values); }
}
