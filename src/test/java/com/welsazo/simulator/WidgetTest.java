/*
 * Checks SimpleDialog as built by AlertDialogBuilder (title, message, buttons, an item list or a
 * custom view) and ColorLabelGrid's sizing, colouring and click reporting. Every listener appends
 * to the clicks list, so a test can assert both which callbacks fired and their order. JUnit makes
 * a new instance for each test, so the activity and the list start fresh each time.
 */
package com.welsazo.simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
	Activity activity = Robolectric.setupActivity(Activity.class);
	List<Object> clicks = new ArrayList<Object>();
	/**
	 * Logs only which, so a button click records BUTTON_POSITIVE or BUTTON_NEGATIVE and an item
	 * click records its position.
	 */
	DialogInterface.OnClickListener record = (dialog, which) -> clicks.add(which);

	@Test
	public void dialogShowsTitleMessageAndButtons() {
		SimpleDialog dialog = new AlertDialogBuilder(activity).setTitle("删除确认").setMessage("确定？")
				.setPositiveButton("确定", record).setNegativeButton("取消", record).show();
		assertEquals("删除确认", ((TextView) dialog.findViewById(R.id.title_template)).getText().toString());
		assertEquals("确定？", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
		dialog.findViewById(R.id.positive_button).performClick();
		dialog.findViewById(R.id.negative_button).performClick();
		assertEquals(List.of(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE), clicks);
		// A builder given only a positive button must hide the negative one as GONE.
		View hidden = new AlertDialogBuilder(activity).setPositiveButton("确定", record).create().findViewById(R.id.negative_button);
		assertEquals(View.GONE, hidden.getVisibility());
	}

	@Test
	public void dialogShowsItemsOrACustomView() {
		AlertDialogBuilder builder = new AlertDialogBuilder(activity);
		builder.setItems(new CharSequence[] {"甲", "乙"}, record);
		ListView items = (ListView) builder.show().findViewById(R.id.items);
		assertEquals(2, items.getAdapter().getCount());
		items.performItemClick(null, 1, 1);
		assertEquals(List.of(1), clicks);
		TextView custom = new TextView(activity);
		SimpleDialog dialog = new AlertDialogBuilder(activity).setCustomView(custom).create();
		// setCustomView must place the given view as the only child of message_frame.
		ViewGroup frame = (ViewGroup) dialog.findViewById(R.id.message_frame);
		assertEquals(1, frame.getChildCount());
		assertSame(custom, frame.getChildAt(0));
	}

	@Test
	public void labelGridSizesAndColoursLabelsAndReportsClicks() {
		ColorLabelGrid grid = new ColorLabelGrid(activity);
		grid.setLabel(0, "格斗", 5);
		grid.setLabel(1, "益智", 13);
		TextView first = (TextView) grid.findViewById(R.id.label_A), second = (TextView) grid.findViewById(R.id.label_B);
		// By these asserts, value 5 gives a text size of 25 with colors[4], and value 13 gives 21
		// with colors[0].
		assertEquals(25f, first.getTextSize(), 0.01);
		assertEquals(grid.colors[4], first.getCurrentTextColor());
		assertEquals(21f, second.getTextSize(), 0.01);
		assertEquals(grid.colors[0], second.getCurrentTextColor());
		// The listener receives the label's text, so clicking label_B reports 益智.
		grid.setListener(label -> clicks.add(label));
		second.performClick();
		assertEquals(List.of("益智"), clicks);
	}
}
