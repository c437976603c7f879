/*
 * Contract that each saved-files presenter meets on top of PresenterView: init sets up the view,
 * and createAdapter builds the adapter and configures the RecyclerView's layout.
 */
package app.savedfiles.presenter;

import androidx.recyclerview.widget.RecyclerView;

import app.contract.PresenterView;

import whatsapp.scan.whatscan.ui.adapter.SaveFilesAdapter;

public interface SavedFilesView extends PresenterView {
    void init();
    SaveFilesAdapter<?> createAdapter(RecyclerView recyclerView);
}
