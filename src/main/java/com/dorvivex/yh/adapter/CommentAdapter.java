/*
 * Fills comment rows from the xzj_item_comment layout, reusing a recycled row when one is given.
 * It sets the user name, the mark, the text, and the date formatted by TimeUtils.getStrTime8.
 */
package com.dorvivex.yh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvivex.jsh.R;
import com.dorvivex.yh.pojo.Comment;
import com.dorvivex.yh.utils.TimeUtils;
import com.dorvivex.yh.widget.RatingView;

import java.util.List;

/** A comment's row: who, the mark, the text and the date. */
public class CommentAdapter extends XzjBaseAdapter<Comment> {

    public CommentAdapter(Context context, List<Comment> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.xzj_item_comment, parent, false);
        // The mark must be a decimal integer string. A null or non-numeric mark makes
        // Integer.valueOf throw NumberFormatException while the row is built.
        Comment comment = getItem(position);
        ((TextView) view.findViewById(R.id.item_comment_user)).setText(comment.user_name);
        ((RatingView) view.findViewById(R.id.item_comment_mark)).setMark(Integer.valueOf(comment.mark));
        ((TextView) view.findViewById(R.id.item_comment_content)).setText(comment.content);
        ((TextView) view.findViewById(R.id.item_comment_date)).setText(TimeUtils.getStrTime8(comment.create_time));
        return view;
    }
}
