/*
 * Fills ActivityGameDetail from a parsed GameDetailInfo carried in a message: texts, rating,
 * image, size, screenshots and metadata. It then works out the download button state. An installed
 * package sets it directly; otherwise it comes from the download manager's task for that package.
 * Results are stored on the activity in gameDetailInfo, downloadUrl, taskId and downloadState. A
 * detail whose gameId differs from the activity's gameId is stored but not shown.
 */
package com.welsazo.simulator;

import android.os.Handler;
import android.os.Message;
import android.widget.RatingBar;
import android.widget.TextView;

import com.github.droidfu.widgets.WebImageView;
import com.welsazo.downloadengine.TaskInfo;
import com.welsazo.simulator.protocol.GameDetailInfo;

final class GameDetailHandler extends Handler
{
	GameDetailHandler(ActivityGameDetail activitygamedetail)
	{
		super();
		this.activity=activitygamedetail;
	}
	final ActivityGameDetail	activity;

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		// Stored before any check, so a null result also clears the previous detail.
		activity.gameDetailInfo=(GameDetailInfo) msg.obj;
		if ((msg.what == 101) && (activity.gameDetailInfo == null))
			return;
		if ((activity.gameDetailInfo != null)&&(activity.gameDetailInfo.gameId.equals(activity.gameId)))
		{
			activity.downloadUrl = activity.gameDetailInfo.downloadUrl;
			((TextView)activity.findViewById(R.id.title)).setText(activity.gameDetailInfo.name);
			((TextView)activity.findViewById(R.id.game_name)).setText(activity.gameDetailInfo.name);
			((TextView)activity.findViewById(R.id.game_description)).setText(activity.gameDetailInfo.description);
			activity.ratingBar=(RatingBar)activity.findViewById(R.id.game_score);
			// The score is on a ten-point scale. A score of "8" on a five-star bar gives 5 * 8 /
			// 10 = 4 stars. The score string must parse as a float.
			activity.ratingBar.setRating((float)(activity.ratingBar.getNumStars()*Float.parseFloat(activity.gameDetailInfo.score)/10.0));
			activity.ratingBar.setOnTouchListener(new RatingTouchListener(this));
			final WebImageView gameImage = (WebImageView) activity.findViewById(R.id.game_image);
			// An image that is already loaded is kept rather than fetched again.
			if (!gameImage.isLoaded())
			{
				gameImage.setImageUrl(activity.gameDetailInfo.imageUrl);
				gameImage.loadImage();
			}
			TextView game_size = (TextView)activity.findViewById(R.id.game_size);
			// size is in kilobytes: 800 prints "800K" and 2048 prints "2.0M".
			if (activity.gameDetailInfo.size<=1000)
			{
				game_size.setText(activity.gameDetailInfo.size + "K");
			}
			else
			{
				game_size.setText(String.format("%.1fM",activity.gameDetailInfo.size/1024.0));
			}
			if (activity.gameDetailInfo.screenshots.size() > 0)
			{
				activity.screenshotAdapter = new ScreenshotGalleryAdapter(activity, activity, activity.gameDetailInfo.screenshots);
				activity.screenshotGallery.setAdapter(activity.screenshotAdapter);
				// Starts the gallery at the middle screenshot; with 5 screenshots it selects index
				// 2.
				activity.screenshotGallery.setSelection(activity.gameDetailInfo.screenshots.size()/2);
			}
			((TextView)activity.findViewById(R.id.game_catalog)).setText("语言："+activity.gameDetailInfo.language);
			((TextView)activity.findViewById(R.id.game_tag)).setText("类型："+activity.gameDetailInfo.type);
			((TextView)activity.findViewById(R.id.game_downloadTimes)).setText("下载："+activity.gameDetailInfo.downloadTimes+"次");
			((TextView)activity.findViewById(R.id.game_releaseTime)).setText("更新："+activity.gameDetailInfo.releaseTime);
			//更新下载文案
			if (activity.isInstalled(activity.gameDetailInfo.packageName))
			{
				// An installed package skips the task lookup entirely.
				activity.downloadState = 4;
				activity.updateDownloadButton();
			}
			else
			{
				activity.taskId = activity.findTaskId(activity.gameDetailInfo.packageName);
				// A taskId of 0 means no download task exists for the package, which gives
				// downloadState 1.
				if (activity.taskId != 0)
				{
					switch (activity.downloadManager.getTaskState(activity.taskId))
					{
						// Manager states 0, 1 and 6 map to downloadState 2, state 2 maps to 3, and
						// states 3 and 4 map to 0. Any other state leaves downloadState as it was.
						case 0:
						case 1:
						case 6:
							activity.downloadState = 2;
							//更新下载UI
							TaskInfo taskInfo = activity.downloadManager.getTask(activity.taskId);
							if (taskInfo.fileSize > 0L)
							{
								// Progress in tenths of a percent: 300 of 1000 bytes gives 300,
								// shown as "30.0%". The bar is set to the same 0 to 1000 value.
								int progress = (int) (1000L * taskInfo.downloadedSize / taskInfo.fileSize);
								activity.progressText.setText(String.format("%.1f%%",progress / 10.0));
								activity.progressBar.setProgress(progress);
							}
							break;		
						case 2:
							TaskInfo taskInfo2 = activity.downloadManager.getTask(activity.taskId);
							if (taskInfo2.fileSize > 0L)
							{
								int progress = (int) (1000L * taskInfo2.downloadedSize / taskInfo2.fileSize);
								activity.progressText.setText(String.format("%.1f%%",progress / 10.0));
								activity.progressBar.setProgress(progress);
								// Only a task with a known size moves to state 3. When the size is
								// 0, downloadState keeps its previous value.
								activity.downloadState = 3;
							}
							break;
						case 3:
						case 4:
							activity.downloadState = 0;
							break;
					}
				}
				else
				{
					activity.downloadState = 1;
				}
			}
			activity.updateDownloadButton();			
		}
	}

}
