// CC:Tweaked stand-in.
package dan200.computercraft.api.lua;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface LuaFunction { boolean mainThread() default false; }
