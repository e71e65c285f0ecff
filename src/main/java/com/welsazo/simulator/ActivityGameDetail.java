/*
 * Detail screen for one game. onCreate requests the game's JSON by the GAMEID extra, and the reply
 * goes to GameDetailHandler. The download button follows downloadState: onClick acts on the
 * current state through the shared DownloadManager and moves to the next. A task is matched to
 * this game by the package name in its GameTaskInfo extra. Rating goes through the dialog built in
 * onCreateDialog, and its answer comes back to ratingHandler.
 */
package com.welsazo.simulator;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.welsazo.downloadengine.DownloadManager;
import com.welsazo.downloadengine.TaskInfo;
import com.welsazo.simulator.net.ApiRequester;
import com.welsazo.simulator.protocol.GameDetailInfo;
import com.welsazo.simulator.protocol.GameTaskInfo;
import com.welsazo.simulator.protocol.Parser;

/**
 * One game: its details, screenshots, rating and download button.
 */
public final class ActivityGameDetail extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener
{
	String gameId, downloadUrl;
	GameDetailInfo gameDetailInfo;
	ApiRequester apiRequester = new ApiRequester();
	RatingHandler ratingHandler = new RatingHandler(this);
	DownloadManager downloadManager;
	RatingBar ratingBar;
	Gallery screenshotGallery;
	ScreenshotGalleryAdapter screenshotAdapter;
	ProgressBar progressBar;
	TextView progressText;
	Button downloadButton;
	/** 0 install, 1 download, 2 pause, 3 resume, 4 open. */
	int downloadState = 1;
	int taskId;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_detail);
		gameId = getIntent().getStringExtra("GAMEID");
		downloadManager = DownloadManager.getInstance(this);
		screenshotGallery = (Gallery) findViewById(R.id.screenshot_gallery);
		screenshotGallery.setOnItemSelectedListener(this);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressText = (TextView) findViewById(R.id.progress_text);
		downloadButton = (Button) findViewById(R.id.download_button);
		downloadButton.setOnClickListener(this);
		// Parser is abstract, so an empty anonymous subclass supplies the target class.
		apiRequester.request(getString(R.string.detail_request_url) + gameId, new Parser(GameDetailInfo.class) {}, new GameDetailHandler(this));
	}

	boolean isInstalled(String packageName)
	{
		try
		{
			// getPackageInfo throws NameNotFoundException for a package that is not installed,
			// which gives false.
			getPackageManager().getPackageInfo(packageName, 0);
			return true;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}

	/**
	 * Assumes every task's extra is a GameTaskInfo. It returns 0 when nothing matches, and since
	 * ids start at 1, 0 means no task.
	 */
	int findTaskId(String packageName)
	{
		for (TaskInfo task : downloadManager.getTasks())
			if (packageName.equals(((GameTaskInfo) task.extra).mPackageName))
				return task.mTaskId;
		return 0;
	}

	void updateDownloadButton()
	{
		// downloadState indexes the labels directly; for example, 2 picks the pause label.
		downloadButton.setText(new String[] {"安装", "下载", "暂停", "继续", "打开"}[downloadState]);
	}

	@Override
	public void onClick(View view)
	{
		switch (downloadState)
		{
			case 0:
				Intent install = new Intent(Intent.ACTION_VIEW);
				// Opens the finished task's file with the package-installer MIME type.
				install.setDataAndType(Uri.fromFile(downloadManager.getTask(taskId).file), "application/vnd.android.package-archive");
				startActivity(install);
				return;
			case 1:
				// Starting a task moves the button straight to pause.
				taskId = downloadManager.addTask(downloadUrl, new GameTaskInfo(gameDetailInfo.name, gameDetailInfo.imageUrl, gameDetailInfo.packageName));
				downloadState = 2;
				break;
			case 2:
				downloadManager.pauseTask(taskId);
				downloadState = 3;
				break;
			case 3:
				downloadManager.resumeTask(taskId);
				downloadState = 2;
				break;
			case 4:
				startActivity(getPackageManager().getLaunchIntentForPackage(gameDetailInfo.packageName));
				// Install and open leave the state as it is, so they skip the relabel.
				return;
		}
		updateDownloadButton();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		screenshotAdapter.setSelectedPosition(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		View view = LayoutInflater.from(this).inflate(R.layout.rating_dialog, null);
		// The dialog id is not checked, so every id builds the rating dialog.
		return new AlertDialogBuilder(this).setTitle("评分").setCustomView(view).setPositiveButton("提交", new RatingSubmitListener(this, view)).create();
	}
}
