// Stand-in for Mixin's @Inject.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.*;

@Retention(RetentionPolicy.CLASS) @Target(ElementType.METHOD)
public @interface Inject {
	String[] method();
	At[] at();
	boolean cancellable() default false;
}
