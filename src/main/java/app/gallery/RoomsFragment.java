/*
 * Shows a vertical list of fixed demo rooms, with a null entry before every pair. The fragment
 * fills rooms, hands that same list to a RoomAdapter and attaches a RoomsScrollListener, whose
 * load-more hook calls reloadRooms to append the same fifteen entries again before the adapter is
 * refreshed.
 */
package app.gallery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RoomAdapter;
import app.data.model.RoomItem;
import app.util.EndlessScrollListener;
import galrito.videoplayerallformat.xxvideoplayer.R;

import java.util.ArrayList;

public class RoomsFragment extends ThemeFragment  {
    public Context context;
    /**
     * Shared with the adapter, so entries appended here show up once the adapter is notified.
     */
    public ArrayList<RoomItem> rooms = new ArrayList<>();
    public ArrayList<RoomItem> roomBuffer;
    public RecyclerView roomList;
    public RoomAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View v = inflater.inflate(R.layout.sax_fragment_randomroom, null);
        roomBuffer = new ArrayList<>();
        // Cleared before filling because the field outlives the view, so a recreated view starts
        // with one set of fifteen entries rather than adding to the old ones.
        rooms.clear();
        roomList = v.findViewById(R.id.recvideo);
        rooms.clear();
        roomBuffer.clear();
        populateRooms();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        roomList.setLayoutManager(linearLayoutManager);

        adapter = new RoomAdapter(getActivity(), rooms);
        roomList.setAdapter(adapter);
        EndlessScrollListener scrollListener = new RoomsScrollListener(this, linearLayoutManager);
        roomList.setOnScrollListener(scrollListener);

        return v;
    }

    public final void populateRooms(){
        // The nulls are real list positions the adapter must handle, at indexes 0, 3, 6, 9 and 12.
        rooms.add(null);
        rooms.add(new RoomItem("Room no.1", R.drawable.catch_pult, 0, "6029 Online"));
        rooms.add(new RoomItem("Room no.2", R.drawable.salazer, 1, "700 Online"));
        rooms.add(null);
        rooms.add(new RoomItem("Room no.3", R.drawable.jellyslice, 2, "550 Online"));
        rooms.add(new RoomItem("Room no.4", R.drawable.shititup, 3, "339 Online"));
        rooms.add(null);
        rooms.add(new RoomItem("Room no.5", R.drawable.pandalove, 4, "845 Online"));
        rooms.add(new RoomItem("Room no.6", R.drawable.colorchase, 5, "1236 Online"));
        rooms.add(null);
        rooms.add(new RoomItem("Room no.7", R.drawable.dodgy, 6, "845 Online"));
        rooms.add(new RoomItem("Room no.8", R.drawable.escape_run, 7, "258 Online"));
        rooms.add(null);
        rooms.add(new RoomItem("Room no.9", R.drawable.jomjomjump, 8, "951 Online"));
        rooms.add(new RoomItem("Room no.10", R.drawable.jomjomjump, 9, "596 Online"));
    }

    /**
     * Static hook for the scroll listener; it appends rather than replaces, growing the list by
     * fifteen per call.
     */
    public static void reloadRooms(RoomsFragment fragment) {
        fragment.populateRooms();
    }
}
