package com.camera.mi9.main.ui;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.SensorEventListener;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.scene.download.param.ParamEffectNode;
import app.camera.action.CameraActionHost;
import app.camera.settings.CameraSettings;
import com.applovin.mediation.MaxAdListener;
import com.camera.mi9.R;
import com.camera.mi9.main.flyu.OnlineGlassesEffectAdapter;
import com.camera.mi9.main.flyu.OnlineNewEffectAdapter;
import com.camera.mi9.main.glessential.GLRender;
import com.camera.mi9.main.indicator.IndicatorScroller;
import com.camera.mi9.main.indicator.IndicatorView;
import java.util.ArrayList;

public class MainCameraMi14UltraActivity extends AppCompatActivity
        implements SensorEventListener, View.OnClickListener, CameraActionHost.CameraActionListener,
        View.OnTouchListener, ParamEffectNode.ParamEffectListener, MaxAdListener {
    public boolean isVideoMode = false;
    public boolean isCapturing2;
    public boolean isLocked = false;
    public boolean isIndicatorClickAllowed;

    public ImageButton flashButton;
    public FrameLayout bottomContainer;
    public String flashMode = "flash_off";

    public IndicatorView indicatorView;
    public IndicatorScroller modeScroller;

    public android.animation.ObjectAnimator fadeAnimator2;

    public ImageButton flashToggleButton;

    public LinearLayout adjustLayout;

    public ArrayList<String> recentEffects = new ArrayList<>();
    public ArrayList<String> recentFilters = new ArrayList<>();
    public OnlineNewEffectAdapter onlineNewAdapter;
    public OnlineGlassesEffectAdapter onlineGlassesAdapter;
    public MarqueeTextView exposureLabel;

    public TextView filterLevelText;
    public RecyclerView effectRecycler2;
    public RecyclerView effectRecycler3;

    public ImageButton moreButton;
    public FrameLayout cameraContainer;
    public boolean isAutoFocusEnabled = true;
    public GLRender glRender;

    // Handles swipes and taps on the camera mode indicator.
    public class IndicatorGestureListener implements GestureDetector.OnGestureListener {
        
        public boolean scrollConsumed = false;

        @Override
        public boolean onDown(MotionEvent event) {
            
            // Re-arms swipe handling, so each touch gesture can switch mode at most once.
            scrollConsumed = false;
            if (moreButton.isSelected()) {
                closeMoreMenu();
            }
            hideBeautyPanel();
            // Returning true from onDown is what makes the detector go on to report taps and
            // scrolls for this gesture.
            return true;
        }

        @Override
        public void onShowPress(MotionEvent event) {
            
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            
            indicatorView.getIndicatorScroller().setIsClickEnable(false);
            float x = event.getX();
            float y = event.getY();
            // Falls back to the middle slot when no child was hit
            int index = 3; 
            int childCount = modeScroller.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = modeScroller.getChildAt(i);
                // Child bounds are in modeScroller's coordinates, so the tap point is assumed to
                // be in the same space.
                android.graphics.Rect rect = new android.graphics.Rect(
                    child.getLeft(),
                    child.getTop(),
                    child.getRight(),
                    child.getBottom()
                );
                if (rect.contains(Math.round(x), Math.round(y))) {
                    index = i;
                    break;
                }
            }
            // Every branch selects zoomLevel + index - 3, which keeps results in 0..5. With
            // zoomLevel 1 and a tap on slot 5, item 3 is selected.
            if(CameraSettings.zoomLevel == 0){
                if (index == 4) {
                    indicatorView.selectItem(1);
                }else if(index == 5) {
                
                // Leaving zoom level 0 for item 2 or 3 while flash is on resets the flash icon to
                // off in white. Any exception is swallowed, so the mode still changes.
                try {
                    if (CameraSettings.zoomLevel == 0 && glRender.flashEnabled) {
                        flashToggleButton.setImageResource(R.drawable.ic_flash_off);
                        flashToggleButton.setColorFilter(Color.WHITE);
                    }
                } catch (Exception e) {
                    
                }
                indicatorView.selectItem(2);
                }else if(index == 6) {
                    try {
                    if (CameraSettings.zoomLevel == 0 && glRender.flashEnabled) {
                        flashToggleButton.setImageResource(R.drawable.ic_flash_off);
                        flashToggleButton.setColorFilter(Color.WHITE);
                    }
                } catch (Exception e) {
                    
                }
                    indicatorView.selectItem(3);
                }
            }else if(CameraSettings.zoomLevel == 1) {
                if (index == 2) {
                    indicatorView.selectItem(0);
                }else if(index == 4) {
                    indicatorView.selectItem(2);
                }else if(index == 5) {
                indicatorView.selectItem(3);
                }else if(index == 6) {
                indicatorView.selectItem(4);
                }
            }else if(CameraSettings.zoomLevel == 2) {
                if(index == 1) {
                    indicatorView.selectItem(0);
                }else if(index == 2) {
                    indicatorView.selectItem(1);
                }else if(index == 4) {
                indicatorView.selectItem(3);
                }else if(index == 5) {
                indicatorView.selectItem(4);
                }else if(index == 6) {
                indicatorView.selectItem(5);
                }
            }else if(CameraSettings.zoomLevel == 3) {
                if(index == 0) {
                    indicatorView.selectItem(0);
                }else if(index == 1) {
                    indicatorView.selectItem(1);
                }else if(index == 2) {
                indicatorView.selectItem(2);
                }else if(index == 4) {
                indicatorView.selectItem(4);
                }else if(index == 5) {
                indicatorView.selectItem(5);
                }
            }else if(CameraSettings.zoomLevel == 4 && !isVideoMode && !isCapturing2) {
                
                if(index == 0){
                    indicatorView.selectItem(1);
                    return true;
                }else if(index == 1){
                    indicatorView.selectItem(2);
                    return true;
                }else if(index == 2){
                    indicatorView.selectItem(3);
                    return true;
                }else if(index == 4) {
                indicatorView.selectItem(5);
                }
                return true;
            }
            else if(CameraSettings.zoomLevel == 5 && !isVideoMode && !isCapturing2){
                
                if (index == 0) {
                    indicatorView.selectItem(2);
                } else if (index == 1) {
                    indicatorView.selectItem(3);
                } else if (index == 2) {
                    indicatorView.selectItem(4);
                }
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Only the first accepted swipe of a gesture acts; onDown clears this flag.
            if(scrollConsumed){
                return false;
            }
            indicatorView.getIndicatorScroller().setIsClickEnable(false);
            
            long currentTime = System.currentTimeMillis();

            float deltaX = e2.getX() - e1.getX();
            float deltaY = e2.getY() - e1.getY();
            // Angle from the horizontal in degrees. A drag of 60 across and 30 down gives about
            // 26.6 and counts. A purely vertical drag gives 90 and does not.
            double angle = Math.atan(Math.abs(deltaY) / Math.abs(deltaX)) * 180 / Math.PI;
            // A rightward swipe of at least 30 px within 40 degrees of horizontal steps to the
            // previous mode.
            if (deltaX >= 30 && angle <= 40) {
                if (!isVideoMode && !isCapturing2) {
                    
                    scrollConsumed = true;
                    // Under 200 ms since the last switch, the swipe is consumed but nothing moves
                    // and the timestamp stays as it was. Between 200 and 1000 ms the scroll is not
                    // animated; after 1000 ms it is.
                    long timeSinceLast = currentTime - CameraSettings.lastSwitchTime;
                    if (timeSinceLast >= 200 && timeSinceLast <= 1000) {
                        // Level 0 is the first mode, and a locked state blocks switching. The
                        // switch time is still refreshed, so the time window restarts.
                        if (CameraSettings.zoomLevel > 0 && !isLocked) {
                            
                            isIndicatorClickAllowed = true;
                            resetCameraState(MainCameraMi14UltraActivity.this);
                            indicatorView.scrollToPrevious(false);
                        }
                        
                        CameraSettings.lastSwitchTime = System.currentTimeMillis();
                        return true;
                    }
                    if (currentTime - CameraSettings.lastSwitchTime > 1000) {
                        if (CameraSettings.zoomLevel > 0 && !isLocked) {
                            
                            isIndicatorClickAllowed = false;
                            resetCameraState(MainCameraMi14UltraActivity.this);
                            indicatorView.scrollToPrevious(true);
                        }
                        
                        CameraSettings.lastSwitchTime = System.currentTimeMillis();
                        return true;
                    }
                    return true;
                }
            }
            // A leftward swipe under the same limits steps to the next mode. Level 5 is the last
            // mode.
            if (deltaX <= -30 && angle <= 40) {
                if (!isVideoMode && !isCapturing2) {
                    scrollConsumed = true;
                    long timeSinceLast = currentTime - CameraSettings.lastSwitchTime;
                    if (timeSinceLast >= 200 && timeSinceLast <= 1000) {
                        if (CameraSettings.zoomLevel < 5 && !isLocked) {
                            
                            isIndicatorClickAllowed = true;
                            resetCameraState(MainCameraMi14UltraActivity.this);
                            indicatorView.scrollToNext(false);
                        }
                        
                        CameraSettings.lastSwitchTime = System.currentTimeMillis();
                        return true;
                    }
                    if (currentTime - CameraSettings.lastSwitchTime > 1000) {
                        if (CameraSettings.zoomLevel < 5 && !isLocked) {
                            
                            isIndicatorClickAllowed = false;
                            resetCameraState(MainCameraMi14UltraActivity.this);
                            indicatorView.scrollToNext(true);
                        }
                        
                        CameraSettings.lastSwitchTime = System.currentTimeMillis();
                        return true;
                    }
                    return true;
                }
            }
            // Returns true even when nothing switched, which keeps the scroll claimed by this
            // listener.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent event) {
            
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            
            // Flings are left to other handlers; swipes are handled in onScroll.
            return false;
        }
    }

}
