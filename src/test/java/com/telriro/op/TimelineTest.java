/*
 * Robolectric tests of the timeline screen MyListView, opened from home menu item 2. They compare
 * each row built by the list's adapter against the screen's static title and time arrays, follow a
 * row's click into TimeListContent with its like and comment controls, and check what the menu
 * items do on this screen.
 */
package com.telriro.op;

import static com.telriro.op.Screens.next;
import static com.telriro.op.Screens.text;
import static com.telriro.op.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimelineTest {

	/**
	 * A row built through getView carries the click listener set there, so performClick on it acts
	 * like a tap.
	 */
	private View row(MyListView timeline, int position) {
		ListView list = timeline.findViewById(R.id.listview);
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void listsTheSixteenEvents() throws Exception {
		MyListView timeline = Screens.fromHome(R.id.menuNo2, MyListView.class);
		assertEquals("海贼王大事件", text(timeline, R.id.title_bar_name2));
		// Sixteen rows, one for each entry of MyListView.title and time.
		assertEquals(16, ((ListView) timeline.findViewById(R.id.listview)).getAdapter().getCount());
		for (int i = 0; i < 16; i++) {
			View row = row(timeline, i);
			assertEquals(MyListView.title[i], ((TextView) row.findViewById(R.id.title)).getText().toString());
			assertEquals(MyListView.time[i], ((TextView) row.findViewById(R.id.show_time)).getText().toString());
		}
	}

	@Test
	public void rowOpensThatEvent() throws Exception {
		MyListView timeline = Screens.fromHome(R.id.menuNo2, MyListView.class);
		// The row itself is clicked, since the listener sits on the row and not on the ListView.
		row(timeline, 3).performClick();
		// The timeline stays open under the event screen.
		assertFalse(timeline.isFinishing());
		TimeListContent event = next(timeline, TimeListContent.class);
		assertEquals(MyListView.title[3], text(event, R.id.tlcontenttitle));
		// The event text starts with the row's time and contains the matching content entry.
		assertTrue(text(event, R.id.tlcontents).startsWith(MyListView.time[3]));
		assertTrue(text(event, R.id.tlcontents).contains(MyListView.content[3]));
		Screens.checkLikeToggle(event, R.id.tlulike, R.id.tlulikecount);
		event.findViewById(R.id.tlcommentbtn).performClick();
		// This event's comment board reports 0 comments.
		assertEquals(0, Screens.commentCount(toast()));
	}

	@Test
	public void ownItemOnlyRecoloursAndItemFiveOpensAnalysis() throws Exception {
		MyListView timeline = Screens.fromHome(R.id.menuNo2, MyListView.class);
		timeline.findViewById(R.id.menuNo2).performClick();
		// The item for the current screen starts nothing and only stays marked in color_2.
		assertNull(shadowOf(timeline).getNextStartedActivity());
		assertEquals(timeline.getColor(R.color.color_2), HomeTest.color(timeline, R.id.menuNo2));
		// Item 5 leaves for the analysis list and finishes the timeline.
		timeline.findViewById(R.id.menuNo5).performClick();
		assertEquals(OpContentAnlysis.class.getName(), shadowOf(timeline).getNextStartedActivity().getComponent().getClassName());
		assertTrue(timeline.isFinishing());
	}
}
