/*
 * Runs the dashboard screen, which shows one fragment at a time in the R.id.content container and
 * switches it from five tab buttons. Each tab click goes through ActivityHelper.showAd, and the
 * view only changes inside the AdCloseListener callback: it recolours the tabs, stores the new
 * fragment in currentFragment and passes it to replaceFragment. onCreate also builds an exit
 * dialog, starts a native ad load whose loader is given that dialog's view, and builds a thank-you
 * dialog. The back button goes through the same ad helper and then shows the exit dialog. The
 * button views and dialogs are fields because the click handlers and resetTabColors read them
 * after onCreate returns.
 */
package galrito.videoplayerallformat.xxvideoplayer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.airbnb.lottie.LottieAnimationView;

import app.listener.ThemedActivity;
import app.listener.DashboardRetryClick;
import app.listener.DashboardDismissClick;
import app.listener.RateDialogOpener;
import app.listener.ExitClick;
import app.listener.DashboardNativeAdLoader;
import app.listener.DashboardAdListener;

import app.helper.ActivityHelper;

import app.gallery.GalleryFragment;
import app.gallery.GamesFragment;
import app.gallery.StatusSaverFragment;
import app.gallery.SettingsFragment;
import app.gallery.RoomsFragment;

import galrito.videoplayerallformat.xxvideoplayer.R;

public class SAX_DashBoardActivity extends ThemedActivity
{


	public static       boolean   isLaunched = false;
	public           UnifiedNativeAd nativeAd;
	/**
	 * Built in onCreate; its yes, no and rate buttons get listeners that hold this activity, and
	 * onBackPressed shows it once the ad callback fires.
	 */
	public AlertDialog exitDialog;
	/**
	 * Built in onCreate with a centred window; its rate view is wired to ExitClick.
	 */
	public AlertDialog thankDialog;
	public ImageView   playerButton, galleryButton, gamesButton, statusSaverButton;

	public LottieAnimationView   roomButton;


	/**
	 * Holds the last fragment chosen by a tab handler, set just before it is passed to
	 * replaceFragment.
	 */
	public Fragment currentFragment = null;
	public final void replaceFragment(Fragment newFragment, String tag) {
		FragmentManager fragmentManager = getSupportFragmentManager();




		// This is null on the first call, so the first fragment always gets a transaction. Later,
		// for example, tapping the player tab while a SettingsFragment is shown builds a new
		// SettingsFragment, but the classes match and the method returns without stacking a
		// duplicate entry.
		Fragment shownFragment = getSupportFragmentManager().findFragmentById(R.id.content);
		if (shownFragment != null && newFragment.getClass().equals(shownFragment.getClass()))
			return;

		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.replace(R.id.content, newFragment);
		// Each tab uses its own back-stack name: "video", "affirmation", "room", "account" and
		// "search".
		transaction.addToBackStack(tag);
		// commit schedules the transaction, so the fragment is not attached yet when this method
		// returns.
		transaction.commit();
	}

		@Override
	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);

		setContentView(R.layout.sax_activity_dash_board);
		playerButton = findViewById(R.id.btn_player);
		galleryButton = findViewById(R.id.btn_gallary);
		 gamesButton = findViewById(R.id.btn_games);
		 statusSaverButton = findViewById(R.id.btn_statusaver);
		roomButton = findViewById(R.id.btn_room);


		// On recreation the fragment manager restores the shown fragment by itself, so the initial
		// fragment is added only on a fresh start.
		if (savedInstanceState == null && getIntent() != null)
		{
			playerButton.setColorFilter(ContextCompat.getColor(this,R.color.colorPrimary));


			// The player tab's default pairs SettingsFragment with the "video" tag, the same pair
			// its click handler uses.
			replaceFragment(new SettingsFragment(), "video");




		}


		// Both dialogs are created here, ahead of use, so onBackPressed and the listeners only
		// need to show them.
		AlertDialog.Builder exitBuilder = new AlertDialog.Builder(SAX_DashBoardActivity.this, R.style.traparentdialog);

		LayoutInflater exitLayoutInflater = LayoutInflater.from(SAX_DashBoardActivity.this);
		View exitView = exitLayoutInflater.inflate(R.layout.exit_layoutnew, null);
		exitBuilder.setView(exitView);
		exitDialog = exitBuilder.create();



		Button yesButton = exitView.findViewById(R.id.yes);
		Button noButton = exitView.findViewById(R.id.no);
		 Button rateButton = exitView.findViewById(R.id.rate);




		String adUnitId ="YOUR_AD_UNIT_ID";
		// The ad unit string and the builder define which native ad is requested; the loader
		// callback gets the activity and exitView.
		AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, adUnitId);




		DashboardNativeAdLoader dashboardNativeAdLoader = new DashboardNativeAdLoader(SAX_DashBoardActivity.this,exitView);
		adLoaderBuilder.forUnifiedNativeAd(dashboardNativeAdLoader);




		// Default VideoOptions are built and wrapped into the native ad options.
		NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
		VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
		VideoOptions videoOptions = videoOptionsBuilder.build();
		nativeAdOptionsBuilder.setVideoOptions(videoOptions);
		NativeAdOptions options = nativeAdOptionsBuilder.build();

		// Assign these options to the Native Ad Request.
		adLoaderBuilder.withNativeAdOptions(options);



		// The listener receives this activity for the ad load events.
		DashboardAdListener adListener = new DashboardAdListener(SAX_DashBoardActivity.this);
		adLoaderBuilder.withAdListener(adListener);


		AdLoader adLoader = adLoaderBuilder.build();





		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

		// The request is sent once per onCreate, so every recreation of the activity starts
		// another load.
		adLoader.loadAd( adRequestBuilder.build());



		yesButton.setOnClickListener(new DashboardRetryClick(SAX_DashBoardActivity.this));
		noButton.setOnClickListener(new DashboardDismissClick(SAX_DashBoardActivity.this));
		rateButton.setOnClickListener(new RateDialogOpener(SAX_DashBoardActivity.this));








		AlertDialog.Builder thankBuilder = new AlertDialog.Builder(SAX_DashBoardActivity.this, R.style.traparentdialog);


		LayoutInflater thankLayoutInflater = LayoutInflater.from(SAX_DashBoardActivity.this);
		View thankView = thankLayoutInflater.inflate(R.layout.thank_layoutnew, null);
		thankBuilder.setView(thankView);


		thankDialog = thankBuilder.create();
		Window window = thankDialog.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();

		// Centres the thank-you dialog by setting gravity on the window attributes object returned
		// above.
		layoutParams.gravity = Gravity.CENTER;
		TextView thankRateView = thankView.findViewById(R.id.rate);
		thankRateView.setOnClickListener(new ExitClick(SAX_DashBoardActivity.this));








		// Player, gallery, games and status saver follow one pattern: after the ad callback, clear
		// all tints, tint the tapped button colorPrimary, then swap in a new fragment.
		playerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityHelper.showAd(SAX_DashBoardActivity.this,
						new ActivityHelper.AdCloseListener() {
							@Override
							public void onAdClosed() {
								resetTabColors();
								playerButton.setColorFilter(ContextCompat.getColor(SAX_DashBoardActivity.this,R.color.colorPrimary));
								currentFragment = new SettingsFragment();
								replaceFragment(currentFragment, "video");
							}
						});
			}
		});

		galleryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityHelper.showAd(SAX_DashBoardActivity.this,
						new ActivityHelper.AdCloseListener() {
							@Override
							public void onAdClosed() {
								resetTabColors();
								galleryButton.setColorFilter(ContextCompat.getColor(SAX_DashBoardActivity.this,R.color.colorPrimary));
								currentFragment = new GalleryFragment();
								replaceFragment(currentFragment, "affirmation");
							}
						});
			}
		});
		roomButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The room tab clears the tints before the ad instead of after it, and it tints
				// nothing itself because it is an animation view.
				resetTabColors();
				ActivityHelper.showAd(SAX_DashBoardActivity.this,
						new ActivityHelper.AdCloseListener() {
							@Override
							public void onAdClosed() {
								currentFragment =  new RoomsFragment();
								replaceFragment(currentFragment, "room");
							}
						});
			}
		});
		gamesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityHelper.showAd(SAX_DashBoardActivity.this,
						new ActivityHelper.AdCloseListener() {
							@Override
							public void onAdClosed() {
								resetTabColors();
								gamesButton.setColorFilter(ContextCompat.getColor(SAX_DashBoardActivity.this,R.color.colorPrimary));
								currentFragment = new GamesFragment();
								replaceFragment(currentFragment, "account");
							}
						});
			}
		});
		statusSaverButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityHelper.showAd(SAX_DashBoardActivity.this,
						new ActivityHelper.AdCloseListener() {
							@Override
							public void onAdClosed() {
								resetTabColors();
								statusSaverButton.setColorFilter(ContextCompat.getColor(SAX_DashBoardActivity.this,R.color.colorPrimary));
								currentFragment = new StatusSaverFragment();
								replaceFragment(currentFragment, "search");

							}
						});
			}
		});



	}

	// Method to reset the color of all tabs
	public void resetTabColors() {
		// Only the four ImageView tabs are reset to colorPrimarylight; the room animation view is
		// left alone.
		playerButton.setColorFilter(ContextCompat.getColor(SAX_DashBoardActivity.this,R.color.colorPrimarylight));
		galleryButton.setColorFilter(ContextCompat.getColor(SAX_DashBoardActivity.this,R.color.colorPrimarylight));
		gamesButton.setColorFilter(ContextCompat.getColor(SAX_DashBoardActivity.this,R.color.colorPrimarylight));
		statusSaverButton.setColorFilter(ContextCompat.getColor(SAX_DashBoardActivity.this,R.color.colorPrimarylight));
	}







	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only delegates to super, which passes results on to fragments for the requests they
		// started.
		super.onActivityResult(requestCode, resultCode, data);



	}


	@Override
	public void onBackPressed()
	{
		// Without a call to super, back never pops the fragment back stack or finishes the
		// activity here; it only leads to the exit dialog after the ad callback.
		ActivityHelper.showAd(this,
				new ActivityHelper.AdCloseListener() {
					@Override
					public void onAdClosed() {
						exitDialog.show();

					}
				});

	}



}
