package galrito.videoplayerallformat.xxvideoplayer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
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
import b.z.t;

import c.g.b.d.a.c_2;
import c.g.b.d.a.d_2;
import c.g.b.d.a.p;
import c.g.b.d.g.a.c1;
import c.g.b.d.g.a.dc2;
import c.g.b.d.g.a.kc2;
import c.g.b.d.g.a.oc2;
import c.g.b.d.g.a.pb2;
import c.g.b.d.g.a.s9;
import c.g.b.d.g.a.vc2;
import c.g.b.d.g.a.w3;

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

/**
 * Dashboard with five tab buttons. Each tab swaps the fragment in R.id.content, but only after
 * ActivityHelper.showAd reports the ad closed. Back shows the exit dialog instead of leaving.
 */
public class SAX_DashBoardActivity extends ThemedActivity
{


	public static       boolean   isLaunched = false;
	public           c.g.b.d.a.r.i_2 nativeAd;
	public AlertDialog exitDialog;
	public AlertDialog thankDialog;
	public ImageView   playerButton, galleryButton, gamesButton, statusSaverButton;

	public LottieAnimationView   roomButton;


	/**
	 * Written by the tab handlers only. replaceFragment never reads it and checks the fragment in
	 * R.id.content instead.
	 */
	public Fragment currentFragment = null;
	public final void replaceFragment(Fragment newFragment, String tag) {
		FragmentManager fragmentManager;

		fragmentManager = getSupportFragmentManager();




		// Matching is by class, not instance, so tapping the tab already shown does nothing and
		// the fresh instance is dropped. No duplicate back-stack entry is added.
		Fragment currentFragment1 = getSupportFragmentManager().findFragmentById(R.id.content);
		if (currentFragment1 != null && newFragment.getClass().equals(currentFragment1.getClass()))
			return;

		FragmentTransaction transaction;
		transaction = fragmentManager.beginTransaction();
		// fade transition
		int transit = 4099;
		transaction.setTransition(transit);
		transaction.replace(R.id.content, newFragment);
		// This throws rather than committing without the tag, so the replace is all or nothing.
		transaction.addToBackStack(tag);
		transaction.commit();
	}

		@Override
	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);

		setContentView(R.layout.sax_activity_dash_board);
		playerButton = (ImageView) findViewById(R.id.btn_player);
		galleryButton = findViewById(R.id.btn_gallary);
		 gamesButton = findViewById(R.id.btn_games);
		 statusSaverButton = findViewById(R.id.btn_statusaver);
		roomButton = findViewById(R.id.btn_room);


		// Only on a fresh start. After recreation the fragment manager restores the shown
		// fragment, and adding one here would stack a second.
		if (savedInstanceState == null && getIntent() != null)
		{
			playerButton.setColorFilter(ContextCompat.getColor(this,R.color.colorPrimary));


			// Uses the same tag as the player tab handler.
			replaceFragment(new SettingsFragment(), "video");




		}


		// Both dialogs are built once here, so onBackPressed only has to call show().
		AlertDialog.Builder exitBuilder = new AlertDialog.Builder(SAX_DashBoardActivity.this, R.style.traparentdialog);

		LayoutInflater exitLayoutInflater = LayoutInflater.from(SAX_DashBoardActivity.this);
		View exitView = exitLayoutInflater.inflate(R.layout.exit_layoutnew, null);
		exitBuilder.setView(exitView);
		exitDialog = exitBuilder.create();



		// These views come from the inflated exit layout, not the activity, so they must be looked
		// up on exitView.
		Button yesButton = (Button) exitView.findViewById(R.id.yes);
		Button noButton = (Button) exitView.findViewById(R.id.no);
		 Button rate = (Button) exitView.findViewById(R.id.rate);




		t.w(this, "context cannot be null");
		dc2 adManager = oc2.j.b;
		s9 unifiedNativeAdOptions = new s9();
		String str ="YOUR_AD_UNIT_ID";
		// A null manager throws a NullPointerException before any loader is built.
		if (adManager == null)
			throw null;
		vc2 adLoaderService = (vc2) new kc2(adManager, this, str, unifiedNativeAdOptions).b(this, false);




		// The exit dialog's view is handed to the native ad loader.
		DashboardNativeAdLoader dashboardNativeAdLoader = new DashboardNativeAdLoader(SAX_DashBoardActivity.this,exitView);
		// Each registration failure is only logged, and the later steps still run. All three
		// registrations must happen before j6 builds the loader.
		try {
			adLoaderService.N3(new w3(dashboardNativeAdLoader));
		} catch (RemoteException e) {
			c.g.b.d.g.a.b_2.B3("Failed to add google native ad listener", e);
		}




		c.g.b.d.a.r.b_2.a_2 builder2 = new c.g.b.d.a.r.b_2.a_2();
		p.a_2 builder = new p.a_2();
		p videoOptions = builder.a();
		builder2.e = videoOptions;
		c.g.b.d.a.r.b_2 options = builder2.a();

		// Assign these options to the Native Ad Request.
		try {
			adLoaderService.A5(new c1(options));
		} catch (RemoteException e) {
			c.g.b.d.g.a.b_2.B3("Failed to specify native ad options", e);
		}



		DashboardAdListener adListener = new DashboardAdListener(SAX_DashBoardActivity.this);
		try {
			adLoaderService.U1(new pb2(adListener));
		} catch (RemoteException e) {
			c.g.b.d.g.a.b_2.B3("Failed to set AdListener.", e);
		}


		// Stays null if building the loader fails.
		c_2 adLoader = null;
		try {
			adLoader = new c_2(this, adLoaderService.j6());
		} catch (RemoteException e) {
			c.g.b.d.g.a.b_2.s3("Failed to build AdLoader.", e);
		}





		d_2.a_2 builder3 = new d_2.a_2();

		if (adLoader != null) adLoader.a( builder3.b());



		yesButton.setOnClickListener(new DashboardRetryClick(SAX_DashBoardActivity.this));
		noButton.setOnClickListener(new DashboardDismissClick(SAX_DashBoardActivity.this));
		rate.setOnClickListener(new RateDialogOpener(SAX_DashBoardActivity.this));








		// Built here but not shown here. Its rate view is wired to ExitClick.
		AlertDialog.Builder thankBuilder = new AlertDialog.Builder(SAX_DashBoardActivity.this, R.style.traparentdialog);


		LayoutInflater thankLayoutInflater = LayoutInflater.from(SAX_DashBoardActivity.this);
		View thankView = thankLayoutInflater.inflate(R.layout.thank_layoutnew, null);
		thankBuilder.setView(thankView);


		thankDialog = thankBuilder.create();
		Window window = thankDialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();

		wlp.gravity = Gravity.CENTER;
		TextView rate2 = (TextView) thankView.findViewById(R.id.rate);
		rate2.setOnClickListener(new ExitClick(SAX_DashBoardActivity.this));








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
				// Unlike the other tabs, colors reset before the ad, and this tab is never tinted
				// because resetTabColors leaves roomButton out.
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
		playerButton.setColorFilter(ContextCompat.getColor(SAX_DashBoardActivity.this,R.color.colorPrimarylight));
		galleryButton.setColorFilter(ContextCompat.getColor(SAX_DashBoardActivity.this,R.color.colorPrimarylight));
		gamesButton.setColorFilter(ContextCompat.getColor(SAX_DashBoardActivity.this,R.color.colorPrimarylight));
		statusSaverButton.setColorFilter(ContextCompat.getColor(SAX_DashBoardActivity.this,R.color.colorPrimarylight));
	}







	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);



	}


	/**
	 * super.onBackPressed is never called, so back never pops the fragment back stack or finishes
	 * directly. Leaving depends on the exit dialog buttons.
	 */
	@Override
	public void onBackPressed()
	{
		ActivityHelper.showAd(this,
				new ActivityHelper.AdCloseListener() {
					@Override
					public void onAdClosed() {
						exitDialog.show();

					}
				});

	}



}
