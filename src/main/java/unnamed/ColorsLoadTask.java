package unnamed;

/**
 * Merged runnables, picked by kind: 6 lists the bundled examples for ExamplesDataSource (disk executor),
 * 10 lets MainActivity react to an AppState action (UI thread).
 */
public final class ColorsLoadTask implements Runnable {
    private final int kind;
    private final Object target;
    private final Object arg;

    public ColorsLoadTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                // KIND6
                break;
            default:
                // KIND10
                break;
        }
    }
}
