/* Stand-in for ButterKnife 8.x: finds the views a generated binding asks for in its source. */
package butterknife.internal;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Finds a view by ID in a View, Activity or Dialog source for generated bindings; a missing view
 * throws with only the numeric ID, where ButterKnife's message also names the resource entry.
 */
public enum Finder {
    VIEW {
        @Override
        View findView(Object source, int id) {
            return ((View) source).findViewById(id);
        }
    },
    ACTIVITY {
        @Override
        View findView(Object source, int id) {
            return ((Activity) source).findViewById(id);
        }
    },
    DIALOG {
        @Override
        View findView(Object source, int id) {
            return ((Dialog) source).findViewById(id);
        }
    };

    abstract View findView(Object source, int id);

    public View findRequiredView(Object source, int id, String who) {
        View view = findView(source, id);
        if (view == null) {
            throw new IllegalStateException("Required view with ID " + id + " for " + who + " was not found.");
        }
        return view;
    }

    public <T> T findRequiredViewAsType(Object source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    public <T> T castView(View view, int id, String who, Class<T> cls) {
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View " + who + " with ID " + id + " was of the wrong type "
                    + view.getClass().getName() + ".", e);
        }
    }
}
