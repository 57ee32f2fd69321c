package app.main.prevalent;

import app.prevalent.ui.PrevalentFragment;

/** Reloads the popular list from page 1 for the fragment's country. */
public class RefreshRunnable implements Runnable {
    private final PrevalentFragment fragment;

    public RefreshRunnable(PrevalentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.binding.srlPopular.autoRefresh();
    }
}
