/*
 * Positive-button action of the rating dialog on ActivityGameDetail. It closes dialog 1, then
 * sends the chosen star rating for the current game, rescaled to ten points, to the rating URL.
 * The reply is parsed by RatingResponse and passed to the activity's ratingHandler.
 */
package com.welsazo.simulator;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RatingBar;

import com.welsazo.simulator.net.ApiRequester;
import com.welsazo.simulator.protocol.RatingResponse;

final class RatingSubmitListener
  implements DialogInterface.OnClickListener
{
  RatingSubmitListener(ActivityGameDetail paramActivityGameDetail, View ratingView)
  {
    this.activity = paramActivityGameDetail;
    this.ratingView = ratingView;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.dismissDialog(1);
    // The requester is created on the first submit and kept on the activity for later requests.
    if (this.activity.apiRequester == null)
      this.activity.apiRequester = new ApiRequester();
    RatingBar localRatingBar = (RatingBar)this.ratingView.findViewById(R.id.star_rating);
    StringBuilder localStringBuilder = new StringBuilder(String.valueOf(this.activity.getResources().getString(R.string.rating_request_url))).append("?gameid=").append(this.activity.gameId).append("&score=");
    // Rescales stars to ten points, so 4 of 5 stars sends score=8.0.
    this.activity.apiRequester.request(localStringBuilder.append(10.0F * localRatingBar.getRating() / localRatingBar.getNumStars()).toString(), new RatingResponse(),this.activity.ratingHandler);
  }
  final ActivityGameDetail activity;
  private final View ratingView;
}
