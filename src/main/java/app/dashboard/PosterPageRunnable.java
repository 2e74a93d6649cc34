package app.dashboard;

/** A posted task; kind 1 moves the dashboard's poster pager to its next page, wrapping at the end. */
public final class PosterPageRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public PosterPageRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            DashboardFragment fragment = (DashboardFragment) target;
            // No adapter or no pages means nothing to move, and the modulo below would divide by
            // zero.
            if (fragment.posterPager.getAdapter() == null || fragment.posterPager.getAdapter().getCount() == 0) {
                return;
            }
            // e.g. with 3 pages, index 2 wraps to 0.
            fragment.pageIndex = (fragment.pageIndex + 1) % fragment.posterPager.getAdapter().getCount();
            fragment.posterPager.setCurrentItem(fragment.pageIndex, true);
        }
    }
}
