package mvp;

/**
 * The screen a saved-files presenter and its adapter work for (savedfiles.SavedFilesFragment): they cast it to
 * the fragment, its lifecycle and its state holder where they need them.
 */
public interface ViewHost {
}
