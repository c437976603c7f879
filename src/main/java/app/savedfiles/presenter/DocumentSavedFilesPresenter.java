/*
 * Shows saved documents in a single-column vertical list and sets the document tab's empty-state
 * text and icon; the loading itself is inherited.
 */
package app.savedfiles.presenter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.HolderBindingFragment;

import mvp.ViewHost;

import strings.StringDecoder;

import whatsapp.scan.whatscan.ui.adapter.DocumentSavedFileAdapter;
import whatsapp.scan.whatscan.ui.adapter.SaveFilesAdapter;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class DocumentSavedFilesPresenter extends BaseSavedFilesPresenter {

    public DocumentSavedFilesPresenter(ViewHost view) {
        super(view);
    }

    @Override
    public SaveFilesAdapter<?> createAdapter(RecyclerView recyclerView) {
        DocumentSavedFileAdapter adapter = new DocumentSavedFileAdapter(view);
        // The layout manager is set on the recycler here, so this runs only on the first load,
        // when the fragment has no adapter yet.
        recyclerView.setLayoutManager(new LinearLayoutManager(((HolderBindingFragment) view).getActivity()));
        return adapter;
    }

    @Override
    public String getFileType() {
        return StringDecoder.decode("", "");
    }

    @Override
    public void init() {
        ((HolderBindingFragment) view).setErrorInfo(((HolderBindingFragment) view).getActivity().getString(R.string.no_saved_files), R.drawable.ic_document_saved_empty);
    }
}
