/*
 * Hosts a Cocos2d-x OpenGL game view inside an Android activity, adds a smart banner ad and an
 * interstitial ad, and offers static methods that drive the ads and the Play Games leaderboard and
 * achievements. onCreate stores the activity in _appActivity, and every static method reads it, so
 * onCreate must run before any of them. The static methods post view and ad work to the UI thread
 * with runOnUiThread. The sign-in callbacks set the shared signInFailed flag, and that flag
 * decides whether the game-service calls run.
 */
package com.obrelio.qdkarate;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class qdkarate extends BaseGameActivity
{
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private AdView adView;
	/**
	 * Assigned as the last step of onCreate; a static call made before then dereferences null.
	 */
	private static qdkarate _appActivity;
	private static final String INTERSTITIAL_ID = "ca-app-pub-0000000000000000/1111111111";
	/**
	 * Static so the static helpers can read it; it starts false, so game-service calls go ahead
	 * until onSignInFailed sets it.
	 */
	private static boolean signInFailed = false;
	
	private FrameLayout mFrameLayout;
	
	private InterstitialAd interstitialAdObj;
	
	static {
		// Runs once when the class loads, before any activity instance exists, so the native
		// library is ready for the GL view.
		System.loadLibrary("cocos2dcpp");
	}

	private Point getDisplaySize(final Display display) {
		// Always takes the getSize path.
		return getDisplaySizeGE11(display);
	}

	// Negative sizes tell which reflection step failed
	@SuppressWarnings("deprecation")
	private Point getDisplaySizeLT11(final Display display) {
        Point outSize = null;
        try {
            // A missing method throws NoSuchMethodException, which the outer catch turns into (-1,
            // -1).
            Method getRawW = Display.class.getMethod("getWidth");
            Method getRawH = Display.class.getMethod("getHeight");
            try {
                // invoke returns Object, so each result is cast to Integer and unboxed.
                outSize = new Point(
                    ((Integer) getRawW.invoke(display, (Object[]) null)).intValue(),
                    ((Integer) getRawH.invoke(display, (Object[]) null)).intValue());
            } catch (IllegalAccessException e) {
                outSize = new Point(-3, -3);
            } catch (IllegalArgumentException e) {
                outSize = new Point(-2, -2);
            } catch (InvocationTargetException e) {
                outSize = new Point(-4, -4);
            }
        } catch (NoSuchMethodException e) {
            outSize = new Point(-1, -1);
        }
        return outSize;
	}

	private Point getDisplaySizeGE11(final Display display) {
        Point outSize = new Point(0, 0);
        // getSize writes into the Point passed in, so the (0, 0) start values are overwritten.
        display.getSize(outSize);
        return outSize;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Only the height is used, to size the banner layout.
		int displayHeight = getDisplaySize(getWindowManager().getDefaultDisplay()).y;
		adView = new AdView(this);
		// SMART_BANNER fits the banner to the screen width.
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
		
		LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(
			    LinearLayout.LayoutParams.WRAP_CONTENT, 		
			    LinearLayout.LayoutParams.WRAP_CONTENT);
		
		// Height is twice the display height minus the banner height, e.g. displayHeight = 1280
		// and a 100 px banner give 2460 px.
		adParams.height = (displayHeight * 2) - adView.getAdSize().getHeightInPixels(this);
		
		// Request for Ads
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		
		adView.loadAd(adRequest);
		
		adView.setBackgroundColor(Color.BLACK);
		// The last call wins, so the background ends up transparent, not black.
		adView.setBackgroundColor(Color.TRANSPARENT);
		
		// addContentView lays the banner over the current content instead of replacing it.
		addContentView(adView, adParams);		
	
		
		interstitialAdObj = new InterstitialAd(this);
		interstitialAdObj.setAdUnitId(INTERSTITIAL_ID);
		
		// Request for Interstitial Ads
		AdRequest ar = new AdRequest.Builder().build();
		// Preloads the interstitial so a later showInterstitial can show it at once.
		interstitialAdObj.loadAd(ar);
	
		_appActivity = this;
	}
	
	public static void hideAd()
	{
		// View changes must run on the UI thread, and the static caller may be on another thread.
		_appActivity.runOnUiThread(new Runnable() {	    
		    public void run() {
		    		if(_appActivity.adView.isEnabled() == true)
		    		{
		    			_appActivity.adView.setEnabled(false);
		    		}
		    		// INVISIBLE hides the banner but keeps its layout space, unlike GONE.
		    		if(_appActivity.adView.getVisibility() != View.INVISIBLE)
		    		{
		    			_appActivity.adView.setVisibility(View.INVISIBLE);
		    		}
		    }  
		});
	}
	
	public static void showAd()
	{
		_appActivity.runOnUiThread(new Runnable() {	    
		    public void run() {
		    		if(_appActivity.adView.isEnabled() == false)
		    		{
		    			_appActivity.adView.setEnabled(true);
		    		}
		    		// Only an INVISIBLE banner is made visible again, which undoes hideAd.
		    		if(_appActivity.adView.getVisibility() == View.INVISIBLE)
		    		{
		    			_appActivity.adView.setVisibility(View.VISIBLE);
		    		}	    	
		    }  
		});
	}
	
	public static void showInterstitial() 
	{
		_appActivity.runOnUiThread(new Runnable() {	    
		    public void run() {
		    		// A loaded ad is shown. Otherwise a new request starts, and the ad is shown
		    		// only if isLoaded reports true right after.
		    		if(_appActivity.interstitialAdObj.isLoaded()) 
		    		{
		    				_appActivity.interstitialAdObj.show();
		    		}
		    		else
		    		{
		    			AdRequest ar = new AdRequest.Builder().build();
		    			_appActivity.interstitialAdObj.loadAd(ar);	
		    			
		    			if(_appActivity.interstitialAdObj.isLoaded()) 
			    		{
		    					_appActivity.interstitialAdObj.show();
			    		}
		    		}
		    }
		});
	}
	
	public static void gameServicesSignIn() 
	{
		_appActivity.runOnUiThread(new Runnable() {	    
		    public void run() {
		    		_appActivity.beginUserInitiatedSignIn();
		    }  
		});
	}
		
   public static void updateTopScoreLeaderboard(int theScore)
   {		
	// Skipped when the latest sign-in failed. The score goes out on the caller's thread.
	if(signInFailed == false)
	{
		Games.Leaderboards.submitScore(_appActivity.getApiClient(), _appActivity.getString(R.string.leaderboard_id), theScore);
   	}
   }
   
   
   public static void showLeaderboards()
   {	   
	   if(signInFailed == false)
	   {   		
   		_appActivity.runOnUiThread(new Runnable() {	    
		    public void run() {
		    	
		    		// 5001 is the request code, so the result comes back to onActivityResult with
		    		// that code.
		    		_appActivity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(_appActivity.getApiClient(), 
		    			    _appActivity.getString(R.string.leaderboard_id)), 5001);
		    }  
		});
	   }		
   }
   
   public static void updateIncrementalAchievement(String stringIdentifier, int incrementalVal)
   {
	if(signInFailed == false)
	{
		// Adds incrementalVal steps to the achievement's progress.
		Games.Achievements.increment(_appActivity.getApiClient(), stringIdentifier, incrementalVal);
	}   	
   }
   
   public static void updateUnlockAchievement(String stringIdentifier)
   {
	if(signInFailed == false)
	{
		Games.Achievements.unlock(_appActivity.getApiClient(), stringIdentifier);   
	}	   
   }
   
   public static boolean isAchievementUnlocked(String stringIdentifier)
   {
   	boolean isUnlocked = false;
   	// A null or empty id, or a failed sign-in, returns false without contacting the service.
   	if(stringIdentifier != null && !stringIdentifier.equals("") && signInFailed == false)
   	{
   		// false means cached achievement data may be used instead of forcing a reload.
   		PendingResult<Achievements.LoadAchievementsResult> p = Games.Achievements.load(_appActivity.getApiClient(), false);
        	// Blocks the calling thread for up to 5 seconds while waiting for the result.
        	Achievements.LoadAchievementsResult r = p.await(5, TimeUnit.SECONDS);
        	int status = r.getStatus().getStatusCode();  

        	// On any status other than OK, the result is released and false is returned.
        	if (status != GamesStatusCodes.STATUS_OK) 
        	{
          	r.release();
          	
        	} 
        	else 
        	{
          	AchievementBuffer buf = r.getAchievements();
          	int bufSize = buf.getCount();
          	// Linear scan that stops at the first matching id; if no id matches, isUnlocked stays
          	// false.
          	for (int i = 0; i < bufSize; i++) 
          	{
            		Achievement ach = buf.get(i);
            		if (ach.getAchievementId().equals(stringIdentifier)) 
            		{
            		  	isUnlocked = ach.getState() == Achievement.STATE_UNLOCKED;
            		  	break;
            		}
          	}
          	// The buffer and the result hold loaded data, so both are freed once the scan ends.
          	buf.close();
          	r.release();
        	}
   	}	
   	return isUnlocked;
   }
   
   @Override
	protected void onResume() {
		super.onResume();
		// Resumes the banner after super.onResume.
		if (adView != null)
			adView.resume();
	}
   
   @Override
	protected void onPause() {
		// The banner pauses before super.onPause, the reverse of the order in onResume.
		if (adView != null)
			adView.pause();
		super.onPause();
	}   
   
   @Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}
   
   @Override
   public Cocos2dxGLSurfaceView onCreateView() {
	    Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
	    // Requests 5-6-5 RGB with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
	    glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
	    return glSurfaceView;
   }
   
   @Override
	public void onSignInFailed() {
		signInFailed = true;
	}

   @Override
	public void onSignInSucceeded() {
		// Clearing the flag lets the leaderboard and achievement calls run again after a later
		// successful sign-in.
		signInFailed = false;
	}
   
}
