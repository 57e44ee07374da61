/*
 * Base class that gives sprites frame animation and positions. runX calls updataFrame, which steps
 * actionFrameIndex every actionDelay seconds and, once actionLoop passes in a status other than
 * actionWait, falls back to actionWait. paintX copies absX and absY into obj_x and obj_y, has the
 * subclass refresh actionData and actionRow, and calls paint only when data exists.
 * setActionStatus and setActionDirect reset the frame only when the value changes.
 */
package com.zalvetro.object.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.obj.ObjectUtil;

/**
 * 所有精灵类
 * */
public abstract class SpriteObject extends ObjectUtil {
	/**动画延迟*/
	public float actionDelay = 0.05f;
	/**状态动画方向个数*/
	public int actionDirNum = 1;
	/**当前动画状态*/
	public int actionStatus;
	/**动画循环次数*/
	public int actionLoop = 1;
	/**当前动画方向*/
	public int actionDirect;
	/**当前动画索引*/
	public int actionFrameIndex;
	/**最后一次循环已到最后一帧*/
	public boolean actionFrameo;
	/**时间记录*/
	protected float actionTimeo;
	/**精灵外部可见*/
	public boolean visible=true;
	
	
	public abstract void paint(Canvas g,Paint p);
	
	/**
	 * 刷新逻辑坐标
	 * */
	@Override
	public void refXY(){
			obj_x=absX;
			obj_y=absY;
	}

	/**
	 * Leftover time is dropped at each step, not subtracted: with delay 0.05 and dt 0.04 the frame
	 * advances on every second call.
	 */
	public void updataFrame(float dt){
		if(visible){
			// The data is loaded on first use, so the subclass's refData4paintSpxAllinOne must set
			// actionData.
			if(actionData==null)refData4paintSpxAllinOne();
			// Is true only on the call in which a single-loop animation reaches its last frame.
			actionFrameo = false;
			actionTimeo += dt;
			if (actionTimeo >= actionDelay) {
				actionTimeo = 0.0f;
				actionFrameIndex++;
				if (actionFrameIndex == actionData[actionRow].length - 1
						&& actionLoop == 1) {
					actionFrameo = true;
				}
				// Each wrap to frame 0 counts down actionLoop unless the sprite is already
				// waiting. At 0 the status becomes actionWait, but actionRow changes only at the
				// next paintX.
				if (actionFrameIndex >= actionData[actionRow].length) {
					actionFrameIndex = 0;
					if (actionWait != actionStatus) {
						actionLoop--;
						if (actionLoop <= 0) actionStatus = actionWait;
					}
	
				}
			}
			// Set true only on the call in which the status index or the frame differs from the
			// last one seen.
			if (lastStatusIndex == actionStatusIndex && lastFrameIndex == actionFrameIndex) {
				isNewFrame = false;
			} else {
				lastStatusIndex = actionStatusIndex;
				lastFrameIndex = actionFrameIndex;
				isNewFrame = true;
			}
		}
	}
	
	/**精灵所选定的动画名索引*/
	public int actionDatIndex;
	/**当前动画状态索引*/
	public int actionStatusIndex;
	/**数据引用*/
	protected int[][][] actionData;
	/**直接引用*/
	protected int actionRow;
	/**状态记录,当前状态是否与之前的一样*/
	protected int lastStatusIndex;
	/**状态索引记录，当前状态索引是否与之前的一样*/
	protected int lastFrameIndex;
	public int actionWait;//等待状态
	/**等级*/
	public int actionlv;
	/**人物挂了*/
	public boolean isDead;
	/**精灵选定状态 */
	public boolean isSelect; 
	
	/**刷新绘制数据*/
	protected abstract void refData4paintSpxAllinOne();
	
	/**
	 * 直接引用状况/状态的索引
	 */
	public int refActionFraIndex(){
		// Rows are grouped by status, with actionDirNum directions each: status 2 and direction 1
		// with 4 directions gives row 9.
		return actionDirect+actionStatus*actionDirNum;
	}

	/**
	 * 动作有新帧显示？
	 */
	public boolean isNewFrame;
	public void setActionDirect(int dir) {
		if(actionDirect != dir) {
			actionDirect = dir;
			actionFrameIndex = 0;
		}
	}

	/**地图绝对坐标*/
	public float map_x,map_y;
	// 地图绝对坐标-结束
	public void setActionStatus(int as, int loop) {
		if(actionStatus != as){
			actionStatus = as;
			actionFrameIndex = 0;
		}
		// loop is replaced even when the status is unchanged, and then the frame is not reset.
		actionLoop = loop;
	}

	/**是否是结束状态*/
	public boolean isWaitStatus(){
		return actionWait == actionStatus;
	}

	/**
	 * 设置绝对坐标
	 * */
	@Override
	public void setAbsXY(int x,int y) {
		setAbsX(x);
		setAbsY(y);
	}
	
	@Override
	public void setAbsX(int x) {
			absX = x;
	}

	@Override
	public void setAbsY(int y) {
			absY = y;
	}

	@Override
	public void runX(float dt) {
		super.runX(dt);
		updataFrame(dt);
	}
	
	@Override
	public void paintX(Canvas g, Paint p) {
		refXY();//刷新逻辑坐标
		refData4paintSpxAllinOne();
		if(actionData!=null)paint(g,p);
	}

	/**是否碰撞：攻击*/
	public boolean isCollon(float mx,float my,float attackRadius){
		// The base version reports no collision, and beActtack below ignores hits.
		return false;
	}

	/**攻击*/
	public void beActtack(float attack, int actType) {
	}
	
}
