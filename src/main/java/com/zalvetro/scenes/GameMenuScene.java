/*
 * Runs the menu scene as one class with four modes kept in the shared GameControl.menu_status: the
 * main menu, a sound settings page, a ring of four map cells, and a grid of eight levels for the
 * chosen map. loadingData has to run before the other methods, because it loads the images and
 * builds the buttons and the pop-up package layers that they use. After that, keyAction routes
 * each touch, logicRun advances the animations and paint draws, and each of them switches on the
 * same status. setMenuStatus moves between modes and starts a shared transition, which paint draws
 * last. A pop-up layer whose status is not 4 takes touches ahead of the page beneath it.
 */
package com.zalvetro.scenes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.gameFrame.controller.IScene;
import com.gameFrame.controller.JPoint;
import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.ImagesButton;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.zalvetro.control.GameControl;
import com.zalvetro.db.DB;
import com.zalvetro.object.controller.LayerSelect;
import com.zalvetro.object.controller.MusicButton;
import com.zalvetro.object.controller.SoundButton;
import com.zalvetro.object.data.GameData;
import com.zalvetro.object.parts.SelectCell;
import com.zalvetro.object.parts.SortComparator;
import com.zalvetro.object.ui.GiftPackageLayer;
import com.zalvetro.object.ui.LoginPackageLayer;
import com.zalvetro.object.ui.MenuSetButton;
import com.zalvetro.object.ui.MiaoshaPackageLayer;
import com.zalvetro.object.ui.NoticeLayer;
import com.zalvetro.object.ui.RewardPackageLayer;
import com.zalvetro.object.ui.TousuLayer;
import com.zalvetro.sound.MUAU;
import com.zalvetro.sound.MuAuPlayer;
import com.zalvetro.tool.ShareCtrl;
import com.zalvetro.zwdzxgs.GameMainActivity;
import com.zalvetro.zwdzxgs.LogoActivity;
import com.zalvetro.zwdzxgs.MiliTools;

import java.util.ArrayList;
import java.util.Collections;

public class GameMenuScene extends IScene {

	/**
	 * Settings entry on the main menu. A press result of 3 opens view 3, and entering MENU_NONE
	 * calls its initMenu.
	 */
	private MenuSetButton menuSetButton;

	private JJButton startButton;
	private JJButton giftPackageButton,giftPackageButton1,giftPackageButton2,miaoshaPackageButton, btnTousu;

	public static JJButton duiHuanMaButton;
	/**
	 * These are static, so they outlive any one scene instance. initCould rebuilds gpl, gpl1,
	 * gpl2, gplMiaosha and tousuLayer on each load, but assigns rewardPackageLayer and noticeLayer
	 * only when their conditions hold; otherwise an earlier value stays in place.
	 */
	public static GiftPackageLayer gpl, gpl1, gpl2;
	public static NoticeLayer noticeLayer;
	public static MiaoshaPackageLayer gplMiaosha;
	public static RewardPackageLayer rewardPackageLayer;
	public static LoginPackageLayer loginLayer;
	public static TousuLayer tousuLayer;
	/**
	 * Tip state: tipIndex walks GameData.alpha up and down, and isTipShow gives the direction.
	 * tipTimeo measures the whole 2.1 s tip, and tTimo measures the 0.05 s steps.
	 */
	private int tipIndex;
	private boolean isTipShow;
	private float tipTimeo;
	/**
	 * Fade level for the map highlight in light state 2. It starts at 150 and rises by 50 per
	 * painted frame.
	 */
	private int alpha;
	private float tTimo;

	private boolean isTip;
	/**
	 * State 0 draws the map highlight fully, 1 hides it while the ring is dragged, and 2 fades it
	 * in after release.
	 */
	private int lightState;

	private SoundButton effButton;
	private MusicButton musicButton;

	private boolean isEye0;
	private float eyeTime0;
	private int eyeIndex0;

	/**
	 * Current choice on the main menu. The two arrow regions step it, it wraps within
	 * 0..imgIndex.length-1, and startButton acts on it.
	 */
	private int menuIndex;
	private JJButton lBackButton;
	private JJButton backButton;
	private ImagesButton shopButton;

	/**
	 * Cell i uses openCellImage[i] while open and lockedCellImage[i] while locked, so both arrays need
	 * one entry per carousel cell.
	 */
	private int[] openCellImage = { 4, 5, 6, 7 };
	private int[] lockedCellImage = { 8, 9, 10, 11 };

	/**
	 * Index 0..3 of the map cell at the front of the ring. It picks the star row in initData and
	 * becomes the map type when a level starts.
	 */
	private int selectIndex;

	/**
	 * roteNum is the ring's current angle as an index into position, and toRoteNum is the angle
	 * mapLogic eases it toward. The two are kept equal while a drag is in progress.
	 */
	private int roteNum;
	private int toRoteNum;
	/**
	 * Points on an ellipse around (400, 200), one per degree of a full turn, each holding x, y and
	 * a scale. The scale is 1 at the front (bottom, y about 316), 0.73 at the sides and 0.46 at
	 * the back. The four cells sit 90 entries apart.
	 */
	private float[][] position = {{400f,315.702f,1},{403.141f,315.684f,1},{406.282f,315.631f,1},{409.42f,315.543f,1},{412.556f,315.42f,1},{415.688f,315.261f,1},{418.815f,315.068f,1},{421.936f,314.839f,1},{425.051f,314.576f,1},{428.158f,314.277f,1},{431.257f,313.944f,1},{434.346f,313.576f,1},{437.424f,313.173f,0.99f},{440.491f,312.736f,0.99f},{443.546f,312.265f,0.99f},{446.587f,311.759f,0.99f},{449.615f,311.22f,0.99f},{452.627f,310.646f,0.99f},{455.623f,310.039f,0.99f},{458.602f,309.398f,0.99f},{461.564f,308.724f,0.98f},{464.506f,308.017f,0.98f},{467.429f,307.277f,0.98f},{470.332f,306.504f,0.98f},{473.213f,305.699f,0.98f},{476.071f,304.861f,0.97f},{478.907f,303.992f,0.97f},{481.718f,303.091f,0.97f},{484.505f,302.159f,0.97f},{487.266f,301.195f,0.97f},{490f,300.201f,0.96f},{492.707f,299.176f,0.96f},{495.385f,298.121f,0.96f},{498.035f,297.036f,0.96f},{500.655f,295.921f,0.95f},{503.244f,294.777f,0.95f},{505.801f,293.605f,0.95f},{508.327f,292.404f,0.95f},{510.819f,291.174f,0.94f},{513.278f,289.917f,0.94f},{515.702f,288.633f,0.94f},{518.091f,287.321f,0.93f},{520.444f,285.983f,0.93f},{522.76f,284.619f,0.93f},{525.039f,283.229f,0.92f},{527.279f,281.814f,0.92f},{529.481f,280.373f,0.92f},{531.644f,278.908f,0.91f},{533.766f,277.42f,0.91f},{535.848f,275.907f,0.91f},{537.888f,274.372f,0.9f},{539.886f,272.813f,0.9f},{541.842f,271.233f,0.9f},{543.754f,269.631f,0.89f},{545.623f,268.008f,0.89f},{547.447f,266.364f,0.89f},{549.227f,264.7f,0.88f},{550.961f,263.016f,0.88f},{552.649f,261.313f,0.87f},{554.29f,259.591f,0.87f},{555.885f,257.851f,0.87f},{557.432f,256.093f,0.86f},{558.931f,254.319f,0.86f},{560.381f,252.528f,0.85f},{561.783f,250.72f,0.85f},{563.135f,248.898f,0.84f},{564.438f,247.06f,0.84f},{565.691f,245.208f,0.84f},{566.893f,243.343f,0.83f},{568.044f,241.464f,0.83f},{569.145f,239.572f,0.82f},{570.193f,237.669f,0.82f},{571.19f,235.754f,0.81f},{572.135f,233.828f,0.81f},{573.027f,231.892f,0.8f},{573.867f,229.946f,0.8f},{574.653f,227.991f,0.8f},{575.387f,226.027f,0.79f},{576.067f,224.056f,0.79f},{576.693f,222.077f,0.78f},{577.265f,220.091f,0.78f},{577.784f,218.1f,0.77f},{578.248f,216.103f,0.77f},{578.658f,214.1f,0.76f},{579.014f,212.094f,0.76f},{579.315f,210.084f,0.75f},{579.562f,208.071f,0.75f},{579.753f,206.055f,0.74f},{579.89f,204.038f,0.74f},{579.973f,202.019f,0.74f},{580f,200f,0.73f},{579.973f,197.981f,0.73f},{579.89f,195.962f,0.72f},{579.753f,193.945f,0.72f},{579.562f,191.929f,0.71f},{579.315f,189.916f,0.71f},{579.014f,187.906f,0.7f},{578.658f,185.9f,0.7f},{578.248f,183.897f,0.69f},{577.784f,181.9f,0.69f},{577.265f,179.909f,0.68f},{576.693f,177.923f,0.68f},{576.067f,175.944f,0.67f},{575.387f,173.973f,0.67f},{574.653f,172.009f,0.67f},{573.867f,170.054f,0.66f},{573.027f,168.108f,0.66f},{572.135f,166.172f,0.65f},{571.19f,164.246f,0.65f},{570.193f,162.331f,0.64f},{569.145f,160.428f,0.64f},{568.044f,158.536f,0.63f},{566.893f,156.657f,0.63f},{565.691f,154.792f,0.63f},{564.438f,152.94f,0.62f},{563.135f,151.102f,0.62f},{561.783f,149.28f,0.61f},{560.381f,147.472f,0.61f},{558.931f,145.681f,0.6f},{557.432f,143.907f,0.6f},{555.885f,142.149f,0.6f},{554.29f,140.409f,0.59f},{552.649f,138.687f,0.59f},{550.961f,136.984f,0.58f},{549.227f,135.3f,0.58f},{547.447f,133.636f,0.58f},{545.623f,131.992f,0.57f},{543.754f,130.369f,0.57f},{541.842f,128.767f,0.56f},{539.886f,127.187f,0.56f},{537.888f,125.628f,0.56f},{535.848f,124.093f,0.55f},{533.766f,122.58f,0.55f},{531.644f,121.092f,0.55f},{529.481f,119.627f,0.54f},{527.279f,118.186f,0.54f},{525.039f,116.771f,0.54f},{522.76f,115.381f,0.53f},{520.444f,114.017f,0.53f},{518.091f,112.679f,0.53f},{515.702f,111.367f,0.52f},{513.278f,110.083f,0.52f},{510.819f,108.826f,0.52f},{508.327f,107.596f,0.52f},{505.801f,106.395f,0.51f},{503.244f,105.223f,0.51f},{500.655f,104.079f,0.51f},{498.035f,102.964f,0.5f},{495.385f,101.879f,0.5f},{492.707f,100.824f,0.5f},{490f,99.799f,0.5f},{487.266f,98.805f,0.49f},{484.505f,97.841f,0.49f},{481.718f,96.909f,0.49f},{478.907f,96.008f,0.49f},{476.071f,95.139f,0.49f},{473.213f,94.301f,0.48f},{470.332f,93.496f,0.48f},{467.429f,92.723f,0.48f},{464.506f,91.983f,0.48f},{461.564f,91.276f,0.48f},{458.602f,90.602f,0.48f},{455.623f,89.961f,0.47f},{452.627f,89.354f,0.47f},{449.615f,88.78f,0.47f},{446.587f,88.241f,0.47f},{443.546f,87.735f,0.47f},{440.491f,87.264f,0.47f},{437.424f,86.827f,0.47f},{434.346f,86.424f,0.47f},{431.257f,86.056f,0.47f},{428.158f,85.723f,0.46f},{425.051f,85.424f,0.46f},{421.936f,85.161f,0.46f},{418.815f,84.932f,0.46f},{415.688f,84.739f,0.46f},{412.556f,84.58f,0.46f},{409.42f,84.457f,0.46f},{406.282f,84.369f,0.46f},{403.141f,84.316f,0.46f},{400f,84.298f,0.46f},{396.859f,84.316f,0.46f},{393.718f,84.369f,0.46f},{390.58f,84.457f,0.46f},{387.444f,84.58f,0.46f},{384.312f,84.739f,0.46f},{381.185f,84.932f,0.46f},{378.064f,85.161f,0.46f},{374.949f,85.424f,0.46f},{371.842f,85.723f,0.46f},{368.743f,86.056f,0.47f},{365.654f,86.424f,0.47f},{362.576f,86.827f,0.47f},{359.509f,87.264f,0.47f},{356.454f,87.735f,0.47f},{353.413f,88.241f,0.47f},{350.385f,88.78f,0.47f},{347.373f,89.354f,0.47f},{344.377f,89.961f,0.47f},{341.398f,90.602f,0.48f},{338.436f,91.276f,0.48f},{335.494f,91.983f,0.48f},{332.571f,92.723f,0.48f},{329.668f,93.496f,0.48f},{326.787f,94.301f,0.48f},{323.929f,95.139f,0.49f},{321.093f,96.008f,0.49f},{318.282f,96.909f,0.49f},{315.495f,97.841f,0.49f},{312.734f,98.805f,0.49f},{310f,99.799f,0.5f},{307.293f,100.824f,0.5f},{304.615f,101.879f,0.5f},{301.965f,102.964f,0.5f},{299.345f,104.079f,0.51f},{296.756f,105.223f,0.51f},{294.199f,106.395f,0.51f},{291.673f,107.596f,0.52f},{289.181f,108.826f,0.52f},{286.722f,110.083f,0.52f},{284.298f,111.367f,0.52f},{281.909f,112.679f,0.53f},{279.556f,114.017f,0.53f},{277.24f,115.381f,0.53f},{274.961f,116.771f,0.54f},{272.721f,118.186f,0.54f},{270.519f,119.627f,0.54f},{268.356f,121.092f,0.55f},{266.234f,122.58f,0.55f},{264.152f,124.093f,0.55f},{262.112f,125.628f,0.56f},{260.114f,127.187f,0.56f},{258.158f,128.767f,0.56f},{256.246f,130.369f,0.57f},{254.377f,131.992f,0.57f},{252.553f,133.636f,0.58f},{250.773f,135.3f,0.58f},{249.039f,136.984f,0.58f},{247.351f,138.687f,0.59f},{245.71f,140.409f,0.59f},{244.115f,142.149f,0.6f},{242.568f,143.907f,0.6f},{241.069f,145.681f,0.6f},{239.619f,147.472f,0.61f},{238.217f,149.28f,0.61f},{236.865f,151.102f,0.62f},{235.562f,152.94f,0.62f},{234.309f,154.792f,0.63f},{233.107f,156.657f,0.63f},{231.956f,158.536f,0.63f},{230.855f,160.428f,0.64f},{229.807f,162.331f,0.64f},{228.81f,164.246f,0.65f},{227.865f,166.172f,0.65f},{226.973f,168.108f,0.66f},{226.133f,170.054f,0.66f},{225.347f,172.009f,0.67f},{224.613f,173.973f,0.67f},{223.933f,175.944f,0.67f},{223.307f,177.923f,0.68f},{222.735f,179.909f,0.68f},{222.216f,181.9f,0.69f},{221.752f,183.897f,0.69f},{221.342f,185.9f,0.7f},{220.986f,187.906f,0.7f},{220.685f,189.916f,0.71f},{220.438f,191.929f,0.71f},{220.247f,193.945f,0.72f},{220.11f,195.962f,0.72f},{220.027f,197.981f,0.73f},{220f,200f,0.73f},{220.027f,202.019f,0.74f},{220.11f,204.038f,0.74f},{220.247f,206.055f,0.74f},{220.438f,208.071f,0.75f},{220.685f,210.084f,0.75f},{220.986f,212.094f,0.76f},{221.342f,214.1f,0.76f},{221.752f,216.103f,0.77f},{222.216f,218.1f,0.77f},{222.735f,220.091f,0.78f},{223.307f,222.077f,0.78f},{223.933f,224.056f,0.79f},{224.613f,226.027f,0.79f},{225.347f,227.991f,0.8f},{226.133f,229.946f,0.8f},{226.973f,231.892f,0.8f},{227.865f,233.828f,0.81f},{228.81f,235.754f,0.81f},{229.807f,237.669f,0.82f},{230.855f,239.572f,0.82f},{231.956f,241.464f,0.83f},{233.107f,243.343f,0.83f},{234.309f,245.208f,0.84f},{235.562f,247.06f,0.84f},{236.865f,248.898f,0.84f},{238.217f,250.72f,0.85f},{239.619f,252.528f,0.85f},{241.069f,254.319f,0.86f},{242.568f,256.093f,0.86f},{244.115f,257.851f,0.87f},{245.71f,259.591f,0.87f},{247.351f,261.313f,0.87f},{249.039f,263.016f,0.88f},{250.773f,264.7f,0.88f},{252.553f,266.364f,0.89f},{254.377f,268.008f,0.89f},{256.246f,269.631f,0.89f},{258.158f,271.233f,0.9f},{260.114f,272.813f,0.9f},{262.112f,274.372f,0.9f},{264.152f,275.907f,0.91f},{266.234f,277.42f,0.91f},{268.356f,278.908f,0.91f},{270.519f,280.373f,0.92f},{272.721f,281.814f,0.92f},{274.961f,283.229f,0.92f},{277.24f,284.619f,0.93f},{279.556f,285.983f,0.93f},{281.909f,287.321f,0.93f},{284.298f,288.633f,0.94f},{286.722f,289.917f,0.94f},{289.181f,291.174f,0.94f},{291.673f,292.404f,0.95f},{294.199f,293.605f,0.95f},{296.756f,294.777f,0.95f},{299.345f,295.921f,0.95f},{301.965f,297.036f,0.96f},{304.615f,298.121f,0.96f},{307.293f,299.176f,0.96f},{310f,300.201f,0.96f},{312.734f,301.195f,0.97f},{315.495f,302.159f,0.97f},{318.282f,303.091f,0.97f},{321.093f,303.992f,0.97f},{323.929f,304.861f,0.97f},{326.787f,305.699f,0.98f},{329.668f,306.504f,0.98f},{332.571f,307.277f,0.98f},{335.494f,308.017f,0.98f},{338.436f,308.724f,0.98f},{341.398f,309.398f,0.99f},{344.377f,310.039f,0.99f},{347.373f,310.646f,0.99f},{350.385f,311.22f,0.99f},{353.413f,311.759f,0.99f},{356.454f,312.265f,0.99f},{359.509f,312.736f,0.99f},{362.576f,313.173f,0.99f},{365.654f,313.576f,1f},{368.743f,313.944f,1f},{371.842f,314.277f,1f},{374.949f,314.576f,1f},{378.064f,314.839f,1f},{381.185f,315.068f,1f},{384.312f,315.261f,1f},{387.444f,315.42f,1f},{390.58f,315.543f,1f},{393.718f,315.631f,1f},{396.859f,315.684f,1f}};
	/**
	 * Pointer id of the touch driving a drag in the map view, or -1 when none. It is reset on load
	 * and on entering TOP_MAP, so a stale drag cannot continue.
	 */
	private int teIndex = -1;

	/**
	 * The four map cells. They are re-sorted with sortComparator after every reposition, so
	 * paintMapSelect draws them and mapKeyAction tests them in that order.
	 */
	private ArrayList<SelectCell> cellList = new ArrayList<SelectCell>(4);
	private SortComparator sortComparator;
	/**
	 * x of the last point that moved the ring, so each move adds only the change since then.
	 */
	private JPoint startPoint;
	/**
	 * Set once a drag passes the 10-pixel threshold, so the release that ends a drag is not taken
	 * as a tap on a cell. It is cleared on the next press.
	 */
	private boolean isMove;

	private long delay;

	/**
	 * The eight level buttons of the MENU_TOP grid, built in loadingImage and given stars in
	 * initData.
	 */
	private LayerSelect[] layerSelectButn;
	/**
	 * Only its length is read; it sets how many choices menuIndex wraps through.
	 */
	private int[] imgIndex = new int[]{203, 205};

	private int[][] colud = new int[10][5];
	private float[] coludScale = new float[colud.length];

	private int eyeTimeNum0;

	private int xOffIndex;
	private int yOffIndex;
	private float xTimeo;
	private float yTimeo;

	@Override
	public void keyAction(TouchEvent te) {
		switch (GameControl.menu_status) {
		case MENU_NONE:

			if (loginLayer != null && loginLayer.status != 4) {
				loginLayer.keyAction(te);
			} else if(rewardPackageLayer!=null&&rewardPackageLayer.status!=4){
				rewardPackageLayer.keyAction(te);
			}  else if(tousuLayer.status!=4){
				//玩家投诉界面按键处理
				tousuLayer.keyAction(te);
			}else{
			if (gplMiaosha.status != 4) {
				gplMiaosha.keyAction(te);
			} else {
				if (gpl.status != 4) {
					gpl.keyAction(te);
				} else {
					switch (te.getEventTye()) {
					case 0:
						// A press (event type 0) inside the left arrow box steps menuIndex back,
						// and one inside the right box steps it forward, with wrapping. With two
						// choices, 0 stepped back gives -1 + 2 = 1.
						if (te.point.x < 266 && te.point.x > 177
								&& te.point.y < 461 && te.point.y > 360) {
							MuAuPlayer.muaup.aupStart(MUAU.soundButton);
							menuIndex--;
							if (menuIndex < 0) {
								menuIndex += imgIndex.length;
							}
						} else if (te.point.x < 615 && te.point.x > 509
								&& te.point.y < 461 && te.point.y > 360) {
							MuAuPlayer.muaup.aupStart(MUAU.soundButton);
							menuIndex++;
							if (menuIndex >= imgIndex.length) {
								menuIndex -= imgIndex.length;
							}
						}
						break;

					}
					if (startButton != null) {
						// A result of 3 from a button's keyAction is what this code treats as a
						// completed press. menuIndex 0 opens the map ring and 1 closes the
						// activity.
						switch (startButton.keyAction(te)) {
						case 3:
							MuAuPlayer.muaup.aupStart(MUAU.soundButton);
							switch (menuIndex) {
							case 0:
								setMenuStatus(GameControl.MenuStatus.TOP_MAP);
								break;
							case 1:
								GameMainActivity.activity.finish();
								break;
							case 2:
								setMenuStatus(GameControl.MenuStatus.MENU_ABOUT);
								break;
							}
							break;
						}
					}

					// Package buttons take touches only when akNum is 0 and the package is
					// unbought, the same test paintMenu uses to draw them. They exist only if
					// ifBuy was 0 when initCould ran.
					if (GameMainActivity.akNum == 0
							&& gpl.ifBuy == 0
							&& giftPackageButton != null) {
						int result = giftPackageButton.keyAction(te);
						switch (result) {
						case 3:
							gpl.show();
							break;
						}
					}
					if (GameMainActivity.akNum == 0
							&& gplMiaosha.ifBuy == 0
							&& miaoshaPackageButton != null) {
						int result = miaoshaPackageButton.keyAction(te);
						switch (result) {
						case 3:
							Log.e("qwdqwd", "11111");
							gplMiaosha.show();
							break;
						}
					}
					if(duiHuanMaButton != null){
						int result = duiHuanMaButton.keyAction(te);
						switch (result) {
						case 3:
							
							// Queues message 100, with this scene as its object, on the activity's
							// Handler. The work then runs on that Handler's thread, outside this
							// touch dispatch.
							GameMainActivity.mHandler.obtainMessage(100,this).sendToTarget();
							break;
						}
					}
					if(btnTousu != null && btnTousu != null){
						int result = btnTousu.keyAction(te);
						switch (result) {
						case 3:
							tousuLayer.show();
							break;
						}
					}

					// An open notice layer takes the touch ahead of the settings button.
					if (noticeLayer != null && noticeLayer.status != 4) {
						noticeLayer.keyAction(te);
					} else {
						switch (menuSetButton.keyAction(te)) {
						case 3:
							GameMainActivity.activity.changeView(3);
							break;

						}
					}
				}
			}
			}
			break;
		case MENU_ABOUT:
			// The music and effect toggles see every touch on the settings page. The back button
			// returns to the main menu.
			musicButton.keyAction(te);
			effButton.keyAction(te);

			switch (lBackButton.keyAction(te)) {
			case 3:
				MuAuPlayer.muaup.aupStart(MUAU.soundButton);
				setMenuStatus(GameControl.MenuStatus.MENU_NONE);
				break;
			}
			break;
		case MENU_TOP:
			// MENU_TOP is the level grid of the chosen map, and TOP_MAP is the ring of maps.
			layerKeyAction(te);
			break;
		case TOP_MAP:
			mapKeyAction(te);
			break;
		}

	}

	/**
	 * Handles the eight-level grid of the chosen map. An open gpl2 layer blocks everything else.
	 * Otherwise back returns to the ring, shop opens view 2, and an enabled level button starts
	 * play.
	 */
	private void layerKeyAction(TouchEvent te) {
		if (gpl2.status != 4) {
			gpl2.keyAction(te);
		} else {
			if (GameMainActivity.akNum == 0
					&& gpl2.ifBuy == 0
					&& giftPackageButton2 != null) {
				int result = giftPackageButton2.keyAction(te);
				switch (result) {
				case 3:
					gpl2.show();
					break;
				}
			}
			switch (backButton.keyAction(te)) {
			case 3:
				MuAuPlayer.muaup.aupStart(MUAU.soundButton);
				setMenuStatus(GameControl.MenuStatus.TOP_MAP);
				break;
			}
			switch (shopButton.keyAction(te)) {
			case 3:
				MuAuPlayer.muaup.aupStart(MUAU.soundButton);
				GameMainActivity.activity.changeView(2);
				break;
			}
			for (int i = 0; i < layerSelectButn.length; i++) {
				switch (layerSelectButn[i].keyAction(te)) {
				case 3:
					if (layerSelectButn[i].isEnable) {
						MuAuPlayer.muaup.aupStart(MUAU.soundSelLayer);
						// Records which level to play. mapIndex counts eight levels per map, so
						// map 2 with level button 4 gives 2 * 8 + 4 = 20. The return keeps later
						// buttons from acting on the same touch after the view changes.
						GameData.mapTypeIndex = selectIndex;
						GameData.mapSelectIndex = i;
						GameData.mapIndex = (selectIndex * 8) + i;
						GameMainActivity.activity.changeView(1);
						return;
					}
					break;
				}
			}
		}
	}

	/**
	 * Handles the ring of map cells. An open gpl1 layer takes the touch alone. Otherwise a
	 * completed back press returns to the main menu and skips the rest, a tap on an unlocked cell
	 * opens its level grid, and one tracked pointer drags the ring sideways.
	 */
	private void mapKeyAction(TouchEvent te) {
		if (gpl1.status != 4) {
			gpl1.keyAction(te);
		} else {
			if (GameMainActivity.akNum == 0
					&& gpl1.ifBuy == 0
					&& giftPackageButton1 != null) {
				int result = giftPackageButton1.keyAction(te);
				switch (result) {
				case 3:
					gpl1.show();
					break;
				}
			}
			switch (backButton.keyAction(te)) {
			case 3:
				MuAuPlayer.muaup.aupStart(MUAU.soundButton);
				setMenuStatus(GameControl.MenuStatus.MENU_NONE);
				break;
			// Cells, the shop button and dragging run only when the back button did not complete a
			// press on this touch.
			default:
				for (SelectCell type : cellList) {
					switch (type.keyAction(te)) {
					case 3:
						// A tap that ends a drag is ignored, and so is a tap on a locked cell.
						if (!isMove) {
							MuAuPlayer.muaup.aupStart(MUAU.soundButton);
							if (!type.isLock) {
								// The tapped cell's map opens, and the carousel turns it to the front.
								selectIndex = type.index;
								// This is the angle that puts cell selectIndex at entry 0. For
								// cell 1 it is 270, and 270 + 1 * 90 = 360 wraps to 0, the front.
								toRoteNum = (360 - 90 * selectIndex) % 360;
								setMenuStatus(GameControl.MenuStatus.MENU_TOP);
								return;
							}
						}
						break;
					}
				}

				switch (shopButton.keyAction(te)) {
				case 3:
					MuAuPlayer.muaup.aupStart(MUAU.soundButton);
					GameMainActivity.activity.changeView(2);
					break;
				}
				// Only one pointer drives a drag. The first press is recorded, and later events
				// count only when they carry the same touchIndex.
				switch (teIndex) {
				case -1:
					switch (te.getEventTye()) {
					case 0:
						teIndex = te.touchIndex;
						startPoint = new JPoint(te.point.x, te.point.y);
						isMove = false;
						break;
					}
					break;
				default:
					if (teIndex == te.touchIndex) {
						switch (te.getEventTye()) {
						case 1:
							// On release the highlight fades back in and the ring snaps to the
							// nearest quarter turn.
							teIndex = -1;
							setLightState(2);
							checkToRoteNum();
							break;
						case 2:
							float off = te.point.x - startPoint.x;
							boolean isRun = false;
							// Moves of 10 pixels or less are ignored and startPoint is kept, so
							// slow movement adds up until it passes the threshold.
							if (off > 10) {
								isRun = true;
							} else if (off < -10) {
								isRun = true;
							}
							if (isRun) {
								isMove = true;
								// A drag of 800 pixels turns the ring one full turn, so a 40-pixel
								// move adds 18. Because of the threshold, each step adds at least
								// 4 after the cast truncates.
								roteNum += (int) (360 * off / 800);
								while (roteNum >= position.length) {
									roteNum -= position.length;
								}
								while (roteNum < 0) {
									roteNum += position.length;
								}
								// Setting toRoteNum to roteNum keeps mapLogic from pulling the
								// ring back during the drag.
								toRoteNum = roteNum;
								startPoint.x = te.point.x;

								for (SelectCell type : cellList) {
									// Cell k sits 90 entries after the ring angle, wrapped into
									// the table, the same as in mapLogic and loadingImage.
									int index = roteNum + type.index * 90;
									while (index >= position.length) {
										index -= position.length;
									}
									while (index < 0) {
										index += position.length;
									}
									type.setPosition(position[index][0],
											position[index][1],
											position[index][2]);
								}
								Collections.sort(cellList, sortComparator);
								setLightState(1);
							}
							break;
						}
					}
					break;
				}
				break;
			}
		}
	}

	/**
	 * Snaps the ring to the nearest quarter turn and picks the cell that lands in front. roteNum
	 * is compared with 0, 90, 180, 270 and 360, and the first closest is kept, so ties go to the
	 * lower angle. Cell k is in front at (360 - 90k) % 360, so quarter 1 maps to cell 3, quarter 3
	 * to cell 1, and both 0 and 360 to cell 0. For roteNum 100 the distances are 100, 10, 80, 170
	 * and 260, giving toRoteNum 90 and selectIndex 3.
	 */
	private void checkToRoteNum() {
		int[] nums = new int[] { Math.abs(roteNum), Math.abs(roteNum - 90), Math.abs(roteNum - 180),
				Math.abs(roteNum - 270), Math.abs(roteNum - 360) };
		int nearest = 0;

		int minDist = nums[0];
		for (int i = 1; i < nums.length; i++) {
			if (minDist > nums[i]) {
				minDist = nums[i];
				nearest = i;
			}
		}
		toRoteNum = nearest * 90;
		if (nearest == 4) {
			nearest = 0;
		} else if (nearest == 1) {
			nearest = 3;
		} else if (nearest == 3) {
			nearest = 1;
		}
		selectIndex = nearest;
	}

	/**
	 * Switches the map highlight mode. Only state 2 has side effects: it plays the screen-change
	 * sound and restarts the fade at alpha 150, which paintMapSelect then raises.
	 */
	public void setLightState(int lightState) {
		this.lightState = lightState;
		switch (lightState) {
		case 0:
			break;
		case 1:
			break;
		case 2:
			MuAuPlayer.muaup.aupStart(MUAU.soundChangeScreen);
			alpha = 150;
			break;
		}
	}

	@Override
	public void logicRun(float dt) {
		switch (GameControl.menu_status) {
		case TOP_MAP:
			mapLogic();
			break;
		}
		if (isTip) {
			runTip(dt);
		}
	}

	/**
	 * Eases roteNum toward toRoteNum by a tenth of the gap each frame, never less than 5 and
	 * clamped so it cannot overshoot. From 200 toward 90 the steps are 11, 9, 9, 8 and so on, then
	 * 5s near the end. It takes the plain numeric path, so going from 0 to 270 sweeps through 270
	 * entries. Cells are repositioned only on frames that start with a gap.
	 */
	private void mapLogic() {
		int roteOff = roteNum - toRoteNum;
		if (roteOff > 0) {
			int step = roteOff / 10;
			if (step < 5) {
				step = 5;
			}
			roteNum -= step;
			if (roteNum < toRoteNum) {
				roteNum = toRoteNum;
			}
		} else if (roteOff < 0) {
			int step = roteOff / 10;
			if (step > -5) {
				step = -5;
			}
			roteNum -= step;
			if (roteNum > toRoteNum) {
				roteNum = toRoteNum;
			}
		}

		if (roteOff != 0) {
			for (SelectCell type : cellList) {
				int index = roteNum + type.index * 90;
				while (index >= position.length) {
					index -= position.length;
				}
				while (index < 0) {
					index += position.length;
				}
				type.setPosition(position[index][0], position[index][1],
						position[index][2]);
			}
			Collections.sort(cellList, sortComparator);
		}
	}

	/**
	 * Runs the tip for 2.1 seconds of accumulated dt. Every 0.05 s, tipIndex moves one step
	 * through GameData.alpha, up while isTipShow is true and down while it is false, turning at
	 * each end. paint draws the tip image only while isTipShow is true, so the image shows on the
	 * way up and hides on the way down.
	 */
	private void runTip(float dt) {
		tipTimeo += dt;
		if (tipTimeo >= 2.1f) {
			isTip = false;
		}
		if (isTip) {
			tTimo += dt;
			if (tTimo >= 0.05f) {
				tTimo = 0f;
				if (isTipShow) {
					tipIndex++;
					if (tipIndex >= GameData.alpha.length) {
						tipIndex = GameData.alpha.length - 1;
						isTipShow = false;
					}
				} else {
					tipIndex--;
					if (tipIndex < 0) {
						tipIndex = 0;
						isTipShow = true;

					}
				}
			}
		}
	}

	/**
	 * Restarts the tip at the first alpha step with its timer at zero. runTip and paint act on it
	 * from the next frame.
	 */
	private void showTip() {
		tipTimeo = 0f;
		tipIndex = 0;
		isTipShow = true;
		isTip = true;
	}

	@Override
	public void paint(Canvas g, Paint p) {
		switch (GameControl.menu_status) {
		case MENU_NONE:
			paintMenu(g, p);
			break;
		case MENU_ABOUT:
			g.drawBitmap(Pic.imageSrcs(218), 0, 0, p);
			musicButton.paint(g, p);
			effButton.paint(g, p);
			lBackButton.paint(g, p);
			break;
		case MENU_TOP:
			paintLayerSelect(g, p);
			break;
		case TOP_MAP:
			paintMapSelect(g, p);
			break;
		}
		if (isTip) {
			g.drawBitmap(Pic.imageSrcs(210), 142, 179, p);
			if (isTipShow) {
				p.setAlpha(GameData.alpha[tipIndex]);
				g.drawBitmap(Pic.imageSrcs(209), 244, 200, p);
				p.setAlpha(255);
			}
		}
		ShareCtrl.sc.paintTransitionUI(g, p);
	}

	/**
	 * Draws the background, the grid header, the eight level buttons and the navigation buttons.
	 * gpl2 is painted last so it sits on top, and only while its package is unbought.
	 */
	private void paintLayerSelect(Canvas g, Paint p) {
		g.drawBitmap(Pic.imageSrcs(0), 0, 0, p);
		g.drawBitmap(Pic.imageSrcs(223), 0, 0, p);
		g.drawBitmap(Pic.imageSrcs(224), 340, 10, p);
		for (int i = 0; i < layerSelectButn.length; i++) {
			layerSelectButn[i].paint(g, p);
		}
		backButton.paint(g, p);
		shopButton.paintX(g, p);
		if (GameMainActivity.akNum == 0 && gpl2.ifBuy == 0) {
			giftPackageButton2.paint(g, p);
		}
		if (gpl2.ifBuy == 0) {
			gpl2.paint(g, p);
		}
	}

	/**
	 * The background depends on akNum: image 14 when it is nonzero, 600 when it is zero. Pop-up
	 * layers are drawn after the buttons so they cover the menu, with the notice layer drawn last.
	 */
	private void paintMenu(Canvas g, Paint p) {
		if (GameMainActivity.akNum != 0) {
			g.drawBitmap(Pic.imageSrcs(14), 0, 0, p);
		} else {
			g.drawBitmap(Pic.imageSrcs(600), 0, 0, p);
		}
		if (startButton != null) {
			startButton.paint(g, p);
		}
		menuSetButton.paint(g, p);
		if (GameMainActivity.akNum == 0 && gpl.ifBuy == 0) {
			giftPackageButton.paint(g, p);
		}
		if (GameMainActivity.akNum == 0 && gplMiaosha.ifBuy == 0) {
			miaoshaPackageButton.paint(g, p);
		}
		if(duiHuanMaButton != null){
			duiHuanMaButton.paint(g, p);
		}
		if (loginLayer != null) {
			loginLayer.paint(g, p);
		}
		if (rewardPackageLayer != null) {
			rewardPackageLayer.paint(g, p);
		}
		if (gpl.ifBuy == 0) {
			gpl.paint(g, p);
		}
		if (gplMiaosha.ifBuy == 0) {
			gplMiaosha.paint(g, p);
		}
		if(tousuLayer != null){
			tousuLayer.paint(g, p);
		}
		if (btnTousu != null) {
			int akNum = GameMainActivity.akNum;
		}
		boolean isMove = false;
		if(isMove){
			delay =  System.currentTimeMillis();
		}

		if (noticeLayer != null) {
			noticeLayer.paint(g, p);
		}
	}

	/**
	 * Builds the pop-up layers and package buttons for the menu and map pages. When akNum is
	 * nonzero, the reward layer opens at once if LogoActivity.rewardPshow is set and the DB flag
	 * picked by MiliTools.mt.aePackage (getRedMain10 or getRedMain20) is 0. Clearing rewardPshow
	 * keeps later loads from opening it again. The notice layer follows the same DB test, without
	 * rewardPshow.
	 */
	private void initCould() {
		tousuLayer = new TousuLayer();
		if (GameMainActivity.akNum != 0) {
			boolean show = false;
			if (LogoActivity.rewardPshow && GameMainActivity.akNum != 0) {
				if (MiliTools.mt.aePackage) {
					if (DB.db.getRedMain10() == 0) {
						show = true;
					}
				} else {
					if (DB.db.getRedMain20() == 0) {
						show = true;
					}
				}
				if (show) {
					rewardPackageLayer = new RewardPackageLayer(1, false);
					rewardPackageLayer.show();
					LogoActivity.rewardPshow = false;
				}
			}

			if (GameMainActivity.akNum != 0) {
				if (MiliTools.mt.aePackage) {
					if (DB.db.getRedMain10() == 0) {
						noticeLayer = new NoticeLayer(1);
					}
				} else {
					if (DB.db.getRedMain20() == 0) {
						noticeLayer = new NoticeLayer(2);
					}
				}
			}
		}

		// gpl takes type 1 when akNum is 0 and akNum itself otherwise. gpl1 and gpl2 are types 2
		// and 3, used by the ring and the grid.
		if (GameMainActivity.akNum == 0) {
			gpl = new GiftPackageLayer(false, 1);
		} else {
			gpl = new GiftPackageLayer(false,
					GameMainActivity.akNum);
		}
		gpl1 = new GiftPackageLayer(false, 2);
		gpl2 = new GiftPackageLayer(false, 3);
		gplMiaosha = new MiaoshaPackageLayer();
		// Each package button is created only while its package is unbought at load time. The
		// drawing and touch code also test ifBuy and akNum before using it.
		if (gpl.ifBuy == 0) {
			giftPackageButton = new JJButton(Pic.imageSrcs(803));
			giftPackageButton.setPosition(35, 350);
		}
		if (gpl1.ifBuy == 0) {
			giftPackageButton1 = new JJButton(Pic.imageSrcs(816));
			giftPackageButton1.setPosition(20, 20);
		}
		if (gpl2.ifBuy == 0) {
			giftPackageButton2 = new JJButton(Pic.imageSrcs(815));
			giftPackageButton2.setPosition(20, 20);
		}
		if (gplMiaosha.ifBuy == 0) {
			miaoshaPackageButton = new JJButton(Pic.imageSrcs(854));
			miaoshaPackageButton.setPosition(690, 20);
		}
		int bangzhuNum = DB.db.getGkReward7();
		// duiHuanMaButton appears only while getGkReward7 returns 0.
		if(bangzhuNum == 0){
			duiHuanMaButton = new JJButton(Pic.imageSrcs(856));
			duiHuanMaButton.setPosition(690, 400);
		}
	}

	/**
	 * Draws the cells in cellList order, with the front cell (selectIndex) opaque and the rest at
	 * alpha 100, then the highlight according to lightState. In state 2 each frame draws at the
	 * current alpha and then adds 50: frames draw at 150, 200 and 250. Once alpha reaches 300 the
	 * state returns to 0, which draws the highlight opaque.
	 */
	private void paintMapSelect(Canvas g, Paint p) {
		g.drawBitmap(Pic.imageSrcs(0), 0, 0, p);
		
		for (SelectCell type : cellList) {
			if (type.index == selectIndex) {
				type.paint(g, p);
			} else {
				p.setAlpha(100);
				type.paint(g, p);
				p.setAlpha(255);
			}
		}
		switch (lightState) {
		case 0:
			g.drawBitmap(Pic.imageSrcs(1), 380, 155, p);
			g.drawBitmap(Pic.imageSrcs(12), 224, 0, p);
			break;
		case 1:
			break;
		case 2:
			p.setAlpha(alpha);
			alpha += 50;
			if (alpha >= 255) {
				setLightState(0);
			}
			g.drawBitmap(Pic.imageSrcs(1), 380, 155, p);
			g.drawBitmap(Pic.imageSrcs(12), 224, 0, p);
			p.setAlpha(255);
			break;
		}
		backButton.paint(g, p);
		shopButton.paintX(g, p);
		if (GameMainActivity.akNum == 0 && gpl1.ifBuy == 0) {
			giftPackageButton1.paint(g, p);
		}
		if (gpl1.ifBuy == 0) {
			gpl1.paint(g, p);
		}
	}

	@Override
	public void loadingData() {
		selectIndex = GameData.mapTypeIndex;
		roteNum = toRoteNum = (360 - 90 * selectIndex) % 360;
		loadingImage();
		initData();
		teIndex = -1;
		eyeIndex0 = 29;
		initCould();
	}

	/**
	 * Gives each of the eight level buttons its stars from row selectIndex of the saved lead
	 * table, so each row needs at least eight entries. It runs again on entering MENU_TOP, since
	 * selectIndex may have changed in the ring.
	 */
	private void initData() {

		int[][] leadSave = DB.db.getLeadSave();
		int lIndex = 0;
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 4; j++) {
				layerSelectButn[lIndex].setStars(leadSave[selectIndex][lIndex]);
				lIndex++;
			}
		}
	}

	@Override
	public void disingData() {
		Pic.disImage(imageAsPNG);
	}

	/**
	 * Switches the global menu status and runs the entry step of the new mode. MENU_NONE resets
	 * the settings button, MENU_TOP reloads the stars for the chosen map, and TOP_MAP drops any
	 * tracked pointer. Every switch plays the shared transition.
	 */
	public void setMenuStatus(GameControl.MenuStatus menuStatus) {
		GameControl.menu_status = menuStatus;
		switch (menuStatus) {
		case MENU_NONE:
			eyeIndex0 = 18;
			menuSetButton.initMenu();
			break;
		case MENU_TOP:
			initData();
			break;
		case TOP_MAP:
			teIndex = -1;
			break;
		}
		ShareCtrl.sc.playTransitionUI();
	}

	/**
	 * Number of saved map rows whose first entry is above -1, minus one; cells 0..maxIndex are
	 * open. With two such rows it is 1, so cells 0 and 1 open while 2 and 3 stay locked.
	 */
	private int maxIndex;
	/**
	 * Image ids loaded by loadingImage and released by disingData. The list is cleared before each
	 * fill, so one load's ids are not appended to the previous load's.
	 */
	private ArrayList<Integer> imageAsPNG = new ArrayList<Integer>();

	/**
	 * Loads the scene's images, then builds every button, the level grid and the ring cells.
	 * roteNum must already be set, because the cells are placed from it.
	 */
	private void loadingImage() {
		int[] imageNumsPNG = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 36, 37, 38, 43, 151, 152, 153, 154, 183, 184, 185, 186, 187, 209, 210, 214, 216, 217, 218, 219, 220, 221,
				222, 223, 224, 225, 226, 227, 600, 601, 800, 801, 802, 803, 804, 805, 806, 807, 808, 809, 810, 811, 815, 816, 817, 818, 819, 820, 821, 822, 830, 831, 832, 833,
				834, 835, 836, 837, 838, 840, 841, 842, 847, 848, 849, 850, 854, 855, 856, 2202, 2203, 2204, 2205, 2206, 2207, 2208 };

		imageAsPNG.clear();
		for (int imageId : imageNumsPNG) {
			imageAsPNG.add(imageId);
		}
		Pic.loadImage(imageAsPNG);
		menuSetButton = new MenuSetButton();
		lBackButton = new JJButton(Pic.imageSrcs(216), Pic.imageSrcs(217));
		lBackButton.setPosition(662, 54);
		backButton = new JJButton(Pic.imageSrcs(2), Pic.imageSrcs(3));
		backButton.setPosition(7, 406);
		// The start button's image depends on akNum, matching the background choice in paintMenu.
		if (GameMainActivity.akNum != 0) {
			startButton = new JJButton(Pic.imageSrcs(214), Pic.imageSrcs(214));
			startButton.setPosition(336, 188);
		} else {
			startButton = new JJButton(Pic.imageSrcs(601), Pic.imageSrcs(601));
			startButton.setPosition(336, 188);
		}
		shopButton = new ImagesButton(13, 93, 91);
		shopButton.setPosition(709, 390, 0, 0);
		musicButton = new MusicButton();
		musicButton.setPosition(380, 160);
		effButton = new SoundButton();
		effButton.setPosition(380, 290);
		layerSelectButn = new LayerSelect[8];
		maxIndex = -1;
		int[][] leadSave = DB.db.getLeadSave();
		for (int[] is : leadSave) {
			if (is[0] > -1) {
				maxIndex++;
			}
		}
		int lIndex = 0;
		for (int i = 0; i < 2; i++) {
			// The grid has two rows of four: x = 130 + 146j, y = 93 + 155i, and the level number
			// is i*4 + j + 1. Row 1, column 2 is level 7 at (422, 248).
			int y = 93 + i * 155;
			for (int j = 0; j < 4; j++) {
				int x = 130 + j * 146;
				layerSelectButn[lIndex] = new LayerSelect((i * 4) + j + 1, x,
						y);
				lIndex++;
			}
		}
		for (int i = 0; i < openCellImage.length; i++) {
			Bitmap paintBitmap = null;
			boolean isLock = false;
			if (i <= maxIndex) {
				paintBitmap = Pic.imageSrcs(openCellImage[i]);
			} else {
				paintBitmap = Pic.imageSrcs(lockedCellImage[i]);
				isLock = true;
			}

			// Cell i starts 90 entries after the current ring angle, wrapped into the table.
			int roteIndex = roteNum + i * 90;
			while (roteIndex >= position.length) {
				roteIndex -= position.length;
			}
			while (roteIndex < 0) {
				roteIndex += position.length;
			}
			SelectCell cell = new SelectCell(paintBitmap, i, isLock);
			cell.setPosition(position[roteIndex][0], position[roteIndex][1], position[roteIndex][2]);
			cellList.add(cell);
		}
		sortComparator = new SortComparator();
	}

}
