/*
 * Stand-in for ButterKnife: one runtime that serves both binder generations checked in to this
 * project, the 7.x `X$$ViewBinder` classes (ButterKnife.Finder / ButterKnife.ViewBinder) and the
 * 8.x `X_ViewBinder` + `X_ViewBinding` classes (internal.Finder / internal.ViewBinder). The two
 * served runtimes cannot share a class path, so this one looks up either kind of binder.
 */
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class ButterKnife {

    private ButterKnife() {
    }

    /** Finder of the 7.x binders; it finds views the way the 8.x finder of the same name does. */
    public enum Finder {
        VIEW, ACTIVITY, DIALOG;

        @SuppressWarnings("unchecked")
        public <T> T findRequiredView(Object source, int id, String who) {
            return (T) butterknife.internal.Finder.valueOf(name()).findRequiredView(source, id, who);
        }

        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            return (T) view;
        }
    }

    /** Interface of the 7.x generated binders. */
    public interface ViewBinder<T> {
        void bind(Finder finder, T target, Object source);

        void unbind(T target);
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target, "ACTIVITY");
    }

    public static Unbinder bind(Dialog target) {
        return bind(target, target, "DIALOG");
    }

    public static Unbinder bind(Object target, View source) {
        return bind(target, source, "VIEW");
    }

    /** The 7.x way to clear a binding: the target's `$$ViewBinder` nulls its fields. */
    @SuppressWarnings("unchecked")
    public static void unbind(Object target) {
        Object binder = findBinder(target.getClass(), "$$ViewBinder");
        if (binder != null) {
            ((ViewBinder<Object>) binder).unbind(target);
        }
    }

    @SuppressWarnings("unchecked")
    private static Unbinder bind(final Object target, Object source, String finder) {
        Object binder = findBinder(target.getClass(), "_ViewBinder");
        if (binder != null) {
            return ((butterknife.internal.ViewBinder<Object>) binder)
                    .bind(butterknife.internal.Finder.valueOf(finder), target, source);
        }
        final Object oldBinder = findBinder(target.getClass(), "$$ViewBinder");
        if (oldBinder != null) {
            ((ViewBinder<Object>) oldBinder).bind(Finder.valueOf(finder), target, source);
            return new Unbinder() {
                @Override
                public void unbind() {
                    ((ViewBinder<Object>) oldBinder).unbind(target);
                }
            };
        }
        return Unbinder.EMPTY;
    }

    /** The binder of the class or of its nearest superclass that has one, or null. */
    private static Object findBinder(Class<?> cls, String suffix) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("android.") || name.startsWith("java.")) {
                return null;
            }
            try {
                return Class.forName(name + suffix).newInstance();
            } catch (ClassNotFoundException e) {
                // no binder for this class: try its superclass
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create binder for " + name, e);
            }
        }
        return null;
    }
}
