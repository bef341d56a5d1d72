/*
 * Checks, in a Robolectric activity, that the selected-image adapter lays its items out as square
 * cells in a horizontal RecyclerView and shows the close mark. It also checks that a tapped cell's
 * item reaches the callback the adapter was built with, and that updateList takes over a new list.
 * The list goes through a real layout pass before the second cell is inspected.
 */
package com.zhihu.matisse.internal.ui.adapter;

import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhihu.matisse.R;
import com.zhihu.matisse.internal.entity.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectedImageAdapterTest {

    @Test
    public void bindsSquareItemsWithACloseMarkHandsTheTappedOneToTheCallbackAndUpdateListReplacesThem() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Item first = new Item(Uri.parse("file:///first.jpg"));
        Item second = new Item(Uri.parse("file:///second.jpg"));
        final List<Object> tapped = new ArrayList<>();
        // tapped::add records each item the adapter passes to its callback, so the later assertion
        // sees exactly what the one click delivered.
        SelectedImageAdapter adapter = new SelectedImageAdapter(activity, new ArrayList<>(Arrays.asList(first, second)),
                tapped::add);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Runs the layout that setContentView queued, so the view holders exist and have measured
        // sizes for the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        View cell = list.findViewHolderForAdapterPosition(1).itemView;
        // If dipToPixels gives 100 and 5 pixels at density 1, the cell must be 100 - 2 * 5 = 90
        // pixels on each side.
        int size = adapter.dipToPixels(activity, 100) - 2 * adapter.dipToPixels(activity, 5);
        assertEquals(size, cell.getWidth());
        assertEquals(size, cell.getHeight());
        assertEquals(View.VISIBLE, cell.findViewById(R.id.btnClose).getVisibility());
        cell.performClick();
        assertEquals(Collections.singletonList(second), tapped);

        // A fresh mutable list is passed, and the assertion compares fileInMemories with it
        // element by element.
        adapter.updateList(new ArrayList<>(Collections.singletonList(second)));
        assertEquals(Collections.singletonList(second), adapter.fileInMemories);
    }
}
