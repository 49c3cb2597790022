/*
 * Named permissions, each tied to an availability rule. Every instance adds itself to the shared
 * REGISTRY when it is built, and subclasses fix isSupported to always true, always false, or an
 * SDK level of 24, 26, 27, 28, 29 or 33. isGranted counts a permission as granted when its rule
 * holds or when its permission string is in the name set from FeatureSource. That set lives in a
 * nested holder class, so it is built on the first isKnown call rather than when PermissionInfo
 * loads.
 */
package unnamed;

import android.os.Build;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Named entry that registers itself in REGISTRY and reports whether it is available.
 */
public abstract class PermissionInfo implements FeatureCheck {
    /**
     * Only the constructor adds entries, and nothing here removes them. Equality is identity, so
     * two instances with the same name both stay in the set.
     */
    public static final Set REGISTRY = new HashSet();
    public final String name;

    public final String permission;

    public abstract boolean isSupported();

    /** Lazily loaded set of names reported by the FeatureSource. */
    public abstract static class KnownNames {
        /**
         * Built once, when KnownNames is first used; later changes in the feature source are not
         * picked up.
         */
        public static final Set NAMES = new HashSet(Arrays.asList(FeatureSource.get().features()));

    }

    public PermissionInfo(String name, String permission) {
        this.name = name;
        this.permission = permission;
        REGISTRY.add(this);
    }

    /**
     * Callers get a read-only view: later registrations show through it, but the set cannot be
     * changed through it.
     */
    public static Set getAll() {
        return Collections.unmodifiableSet(REGISTRY);
    }

    /**
     * @return The name of the permission.
     */
    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isGranted() {
        // isSupported is checked first, so isKnown, and the loading of the name set, is skipped
        // when it returns true. Example: an Api26Permission on SDK 25 falls through to isKnown.
        return isSupported() || isKnown();
    }

    public boolean isKnown() {
        return FeatureSets.contains(KnownNames.NAMES, this.permission);
    }

    public static class AlwaysPermission extends PermissionInfo {
        public AlwaysPermission(String name, String permission) {
            super(name, permission);
        }
        @Override
        public final boolean isSupported() {
            return true;
        }
    }

    public static class NeverPermission extends PermissionInfo {
        public NeverPermission(String name, String permission) {
            super(name, permission);
        }
        @Override
        public final boolean isSupported() {
            return false;
        }
    }

    public static class Api24Permission extends PermissionInfo {
        public Api24Permission(String name, String permission) {
            super(name, permission);
        }
        @Override
        public final boolean isSupported() {
            return Build.VERSION.SDK_INT >= 24;
        }
    }

    public static class Api26Permission extends PermissionInfo {
        public Api26Permission(String name, String permission) {
            super(name, permission);
        }
        @Override
        public final boolean isSupported() {
            return Build.VERSION.SDK_INT >= 26;
        }
    }

    public static class Api27Permission extends PermissionInfo {
        public Api27Permission(String name, String permission) {
            super(name, permission);
        }
        @Override
        public final boolean isSupported() {
            return Build.VERSION.SDK_INT >= 27;
        }
    }

    public static class Api28Permission extends PermissionInfo {
        public Api28Permission(String name, String permission) {
            super(name, permission);
        }
        @Override
        public final boolean isSupported() {
            return Build.VERSION.SDK_INT >= 28;
        }
    }

    public static class Api29Permission extends PermissionInfo {
        public Api29Permission(String name, String permission) {
            super(name, permission);
        }
        @Override
        public final boolean isSupported() {
            return Build.VERSION.SDK_INT >= 29;
        }
    }

    /**
     * Unlike the other SDK-level classes, this one is abstract, so only its subclasses can be
     * created.
     */
    public abstract static class Api33Permission extends PermissionInfo {
        public Api33Permission(String name, String permission) {
            super(name, permission);
        }
        @Override
        public final boolean isSupported() {
            return Build.VERSION.SDK_INT >= 33;
        }
    }
}
