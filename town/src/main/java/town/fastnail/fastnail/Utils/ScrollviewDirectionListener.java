/*
 * Callback contract for reporting a scroll view's new and previous offsets.
 */
package town.fastnail.fastnail.Utils;

public interface ScrollviewDirectionListener {
    public abstract void onScrollChanged(int l, int t, int oldl, int oldt);
}
