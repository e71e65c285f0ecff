/*
 * Collects dialog settings through setters, most of which return the builder for chaining. create
 * turns those settings into a SimpleDialog by inflating the custom_dialog_with_buttons layout and
 * filling it. Buttons appear only when they are given text. The body shows at most one of the
 * message, the item list or the custom view, chosen in that order of priority. show is create
 * followed by showing the dialog.
 */
package com.welsazo.simulator;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AlertDialogBuilder {

	private Context context;
	private View customView;
	private String title, message, positiveText, negativeText;
	private CharSequence[] items;
	/**
	 * Package-private, unlike the other fields. PositiveClickListener, NegativeClickListener and
	 * ItemClickListener are each built with this builder and the dialog.
	 */
	DialogInterface.OnClickListener positiveListener, negativeListener, itemsListener;
	private DialogInterface.OnCancelListener cancelListener;
	/**
	 * No setter in this class changes this, so create always passes true to setCancelable.
	 */
	private boolean cancelable = true;
	
	public AlertDialogBuilder(Context context) {
		this.context = context;
	}
	
	public AlertDialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public AlertDialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}

	public AlertDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
		positiveText = text;
		positiveListener = listener;
		return this;
	}
	
	public AlertDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
		negativeText = text;
		negativeListener = listener;
		return this;
	}
	
	/**
	 * Returns void, unlike most setters, so it cannot sit in a call chain. create attaches the
	 * listener only when it is non-null.
	 */
	public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
		this.cancelListener = onCancelListener;
	}
	
	/**
	 * Also returns void. The items are shown only when no message is set, because create checks
	 * message first.
	 */
	public void setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
		itemsListener = listener;
		this.items = items;
	}
	
	public AlertDialogBuilder setCustomView(View view) {
		customView = view;
		return this;
	}
	
	public SimpleDialog create() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
		final SimpleDialog dialog = new SimpleDialog(context);
		View layout = inflater.inflate(R.layout.custom_dialog_with_buttons, null);
		dialog.addContentView(layout, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) );
		
		((TextView) layout.findViewById(R.id.title_template)).setText(title);
		// A button with text but no listener is shown but gets no click listener from this
		// builder. A button without text is set to GONE, so it takes no space.
		if(positiveText != null) {
		    ((Button) layout.findViewById(R.id.positive_button)).setText(positiveText);
			if(positiveListener != null)
			layout.findViewById(R.id.positive_button).setOnClickListener(new PositiveClickListener(this,dialog));
		} else {
		    layout.findViewById(R.id.positive_button).setVisibility(View.GONE);
		}
		if(negativeText != null) {
			((Button) layout.findViewById(R.id.negative_button)).setText(negativeText);
			if(negativeListener != null)
			layout.findViewById(R.id.negative_button).setOnClickListener(new NegativeClickListener(this, dialog));
		} else {
			layout.findViewById(R.id.negative_button).setVisibility(View.GONE);
		}

		// A message wins over items and a custom view. If both a message and items are set, the
		// list stays hidden.
		if (message != null) {
		    ((TextView) layout.findViewById(R.id.message)).setText(message);
		    layout.findViewById(R.id.message).setVisibility(View.VISIBLE);
		    layout.findViewById(R.id.items).setVisibility(View.GONE);
		} else if (items != null) {
		    layout.findViewById(R.id.message).setVisibility(View.GONE);
			ListView list = (ListView) layout.findViewById(R.id.items);
            // SimpleAdapter binds the "text" key of each map from buildItemsList to the
            // text_dialog_item view of dialog_list_item, giving one row per item.
            list.setAdapter(new SimpleAdapter(dialog.getContext(), buildItemsList(), R.layout.dialog_list_item, new String[] {"text"}, new int[] {R.id.text_dialog_item}));
            list.setOnItemClickListener(new ItemClickListener(this,dialog));
            list.setVisibility(View.VISIBLE);
		} else if(customView != null) {
		    ((LinearLayout) layout.findViewById(R.id.message_frame)).removeAllViews();
		    ((LinearLayout) layout.findViewById(R.id.message_frame)).addView(customView, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		// Before this point, a custom view replaces every child of message_frame, but only when
		// neither a message nor items are set.
		dialog.setContentView(layout);
		dialog.setCancelable(cancelable);
		if(cancelListener != null)
			dialog.setOnCancelListener(cancelListener);
		return dialog;
	}
	
	/**
	 * Wraps each item in its own map under the key "text", the shape SimpleAdapter reads. For
	 * example, two items give a list of two one-entry maps. create calls this only when items is
	 * non-null.
	 */
	private List buildItemsList() {
		List itemsList = new ArrayList();
		for(CharSequence item:items) {
			Map texte = new HashMap();
			texte.put("text", item);
			itemsList.add(texte);
		}
		return itemsList;
	}
	
	/**
	 * Returns the dialog already showing, so callers can keep it to dismiss later.
	 */
	public SimpleDialog show() {
		SimpleDialog dialog = create();
		dialog.show();
		return dialog;
	}
}
