package app.adapter;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import whatsapp.scan.whatscan.ui.adapter.WhatsDeleteMediaListAdapter;
import whatsapp.scan.whatscan.view.RecyclerViewAtViewPager2;

public class PagerTouchListener implements View.OnTouchListener {
    public final WhatsDeleteMediaListAdapter adapter;

    public PagerTouchListener(WhatsDeleteMediaListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        RecyclerView recyclerView = adapter.getRecyclerView();
        if (recyclerView instanceof RecyclerViewAtViewPager2){
            RecyclerViewAtViewPager2 recycler = (RecyclerViewAtViewPager2)recyclerView;
            if(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE){
                recycler.setNotRequest(true);
            }else{
                recycler.setNotRequest(false);
            }
        }
        return false;
    }
}
