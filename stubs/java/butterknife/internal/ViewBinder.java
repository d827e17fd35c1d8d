/* Stand-in for ButterKnife 8.x: interface of the generated `X_ViewBinder` classes. */
package butterknife.internal;

import butterknife.Unbinder;

public interface ViewBinder<T> {
    Unbinder bind(Finder finder, T target, Object source);
}
