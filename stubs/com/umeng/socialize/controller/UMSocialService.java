package com.umeng.socialize.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.LIKESTATUS;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.UMComment;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.ArrayList;

/**
 * Stand-in for the Umeng social service, which can't be had here: the likes and comments of one
 * descriptor live in its entity in memory. Every request answers 200, and its listener gets
 * onStart and then onComplete on the main thread, wherever the request was made.
 */
public class UMSocialService {

	private final SocializeEntity entity = new SocializeEntity();

	public SocializeEntity getEntity() {
		return entity;
	}

	public void initEntity(Context context, SocializeListeners.SocializeClientListener listener) {
		answer(null, listener);
	}

	public void postLike(Context context, SocializeListeners.SocializeClientListener listener) {
		answer(LIKESTATUS.LIKE, listener);
	}

	public void postUnLike(Context context, SocializeListeners.SocializeClientListener listener) {
		answer(LIKESTATUS.UNLIKE, listener);
	}

	/** Sets the like status (null leaves it) and answers 200 with the entity. */
	private void answer(final LIKESTATUS status, final SocializeListeners.SocializeClientListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onStart();
				if (status != null) {
					entity.setLikeStatus(status);
				}
				listener.onComplete(200, entity);
			}
		});
	}

	public void getComments(Context context, final SocializeListeners.FetchCommetsListener listener, long since) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onStart();
				listener.onComplete(200, new ArrayList<UMComment>(entity.comments), entity);
			}
		});
	}

	/** A plain comment board: the comments so far, a text field and a send button. */
	public void openComment(Context context, boolean forceLogin) {
		final TextView list = new TextView(context);
		final EditText input = new EditText(context);
		Button send = new Button(context);
		send.setText("发送");
		send.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String text = input.getText().toString().trim();
				if (text.length() > 0) {
					entity.comments.add(new UMComment(text));
					input.setText("");
					showComments(list);
				}
			}
		});
		showComments(list);
		LinearLayout board = new LinearLayout(context);
		board.setOrientation(LinearLayout.VERTICAL);
		board.addView(list);
		board.addView(input);
		board.addView(send);
		new AlertDialog.Builder(context).setTitle("评论").setView(board).show();
	}

	private void showComments(TextView list) {
		StringBuilder text = new StringBuilder();
		for (UMComment comment : entity.comments) {
			text.append(comment.mText).append('\n');
		}
		list.setText(entity.comments.isEmpty() ? "还没有评论" : text.toString().trim());
	}
}
