/*
 * Wraps MethodHandles.Lookup.unreflectSpecial with QuickBrainApiService as the special caller.
 */
package retrofit2;

import de.dralelia.brainstorm.api.QuickBrainApiService;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;

public abstract class b_2 {
    /**
     * The handle calls the given method's own body without virtual dispatch, and throws
     * IllegalAccessException when the lookup cannot access QuickBrainApiService.
     */
    public static MethodHandle e(MethodHandles.Lookup lookup, Method method) throws IllegalAccessException {
        return lookup.unreflectSpecial(method, QuickBrainApiService.class);
    }
}
