// CC:Tweaked stand-in.
package dan200.computercraft.api.peripheral;

public interface IComputerAccess {}
