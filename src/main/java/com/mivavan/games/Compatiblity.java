/*
 * Checks whether the device meets a game's minimum needs: a display of at least w by h, and
 * optionally an EGL config able to render OpenGL ES 2.0. Check runs both tests and collects one
 * verdict. Only then does it show a modal dialog, so the dialog appears at most once per call, and
 * the dialog's Close button finishes the activity.
 */
package com.mivavan.games;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Display;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class Compatiblity
{
/**
 * Returns false when any test fails. The caller gets the result at once while the dialog is still
 * open, and the activity is finished only later, when the user taps Close.
 */
public static boolean Check(final Activity activity,final String appname,int w,int h,boolean checkOpenGl20)
{
	boolean good=true;
	if(!displaySupport(activity,w,h))
	{
		good=false;
	}
	if(checkOpenGl20)
	{
		try{
		if(!checkGL20Support())
		{
			good=false;
		}
		} catch(Exception e) {
			good=false;
		}
	}
	if(!good)
	{
		showCompatibilityDialog(activity,appname,w,h);
	}
	return good;
}
	
private static boolean displaySupport(Activity activity,int w,int h)
{
	boolean good=true;
	Display display = activity.getWindowManager().getDefaultDisplay();
	// Example: a required 800x480 passes on an 854x480 screen, but on an 800x400 screen the height
	// test fails.
	if(display.getWidth()<w || display.getHeight()<h)
	{
		good=false;
	}
	return good;
}

private static boolean checkGL20Support() 
{
    // Asks EGL for configs with at least 4 bits per colour channel and the ES2 renderable bit; any
    // match counts as support.
    EGL10 egl = (EGL10)EGLContext.getEGL();
    EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

    int[] version = new int[2];
    int[] num_config = new int[1];

    try{
    egl.eglInitialize(display, version);

    int EGL_OPENGL_ES2_BIT = 4;
    int[] configAttribs = 
    {
        EGL10.EGL_RED_SIZE, 4,
        EGL10.EGL_GREEN_SIZE, 4,
        EGL10.EGL_BLUE_SIZE, 4,
        EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
        EGL10.EGL_NONE
    };

    EGLConfig[] configs = new EGLConfig[10];

    egl.eglChooseConfig(display, configAttribs, configs, 10, num_config);
    
    egl.eglTerminate(display);
    }catch(Exception e){
    	
    }
    
    // num_config starts at zero, so if initialisation or config choice throws before filling it,
    // the result is false.
    return num_config[0]>0;
}

private static void showCompatibilityDialog(final Activity activity,String app_title,int ww,int hh)
{
	final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
	alertDialog.setTitle("Device Compatibility Problems");
	alertDialog.setMessage("We are sorry but this device does not meet the minimum specifications. " + app_title +" requires OpenGL ES 2.0 and a screen size of at least "+ww + "x" + hh);
	alertDialog.setButton("Close", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
	   
		    alertDialog.dismiss();
		    // Finishing the activity ends the game once the dialog is closed.
		    activity.finish();
		    return;
		} });
	
	alertDialog.show();
}

}
