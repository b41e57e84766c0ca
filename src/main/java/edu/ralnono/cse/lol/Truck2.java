/*
 * Builds simpler opponent cars whose wheels are driven by revolute joints attached straight to the
 * body, with no springs, and wrecks them on a crash. All bodies and joints live in MyLolGame's
 * shared arrays: car n owns wheel, jd and rj slots 2n for the back wheel and 2n+1 for the front.
 * make creates and adds the body before calling addWheel twice, since each wheel joint needs that
 * body and its size. crash later destroys those same rj slots.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.solmenex.cityBoyStomp.MyLolGame;

public class Truck2 extends Hero {

	private static float rjMotorSpeed=15, rjMotorTorque=300;	
	public static int stompCoins=0, stompNum=0;
	public static float pjMotorForce = 100;
	static Obstacle[] spring = new Obstacle[2];
	public static float springDensity=0.8f;
	public static float wheelDensity=0.1f;
	public static float wheelFriction=1.0f;
	public static float pjMotorSpeed=1f, pjLT=-0.5f, pjUT=0.5f;
	public static String truckNum = "body1.png", headName = "head.png";

	public static int carSpeed=1;
	public static int truckChoice=1;

	protected Truck2(float width, float height, String imgName) {
		super(width, height, imgName);
	}
	PrismaticJointDef pjd[] = new PrismaticJointDef[2];
	DistanceJointDef djd[] = new DistanceJointDef[2];


	public static void crash(final int index) { //index selects the car; its wheel joints are index*2 and index*2+1
		// Runs on the render thread via postRunnable, outside a Box2D step. Only a call that finds
		// the back joint still present plays the sound, sets the fire animation and pays out, so
		// later calls skip this. Above level 0 each stomp saves 50 coins and adds to stompCoins
		// and stompNum.
		Gdx.app.postRunnable(
				new Runnable() {
					public void run() {
						if (MyLolGame.rj[index*2] != null) {
							Level.sCurrent.mWorld.destroyJoint(MyLolGame.rj[index*2]);
							MyLolGame.rj[index*2] = null;
							if (!MyLolGame.adShowing) Media.getSound("smash.mp3").play();
							MyLolGame.car[index].setInfoText("crashed");
							
							// The freed wheels get upward impulses at their centers, with the
							// front one pushed twice as hard sideways, so they fly off the wreck.
							MyLolGame.wheel[index*2].mBody.applyLinearImpulse(1f, 10f, MyLolGame.wheel[index*2].mBody.getWorldCenter().x, MyLolGame.wheel[index*2].mBody.getWorldCenter().y, true);
							MyLolGame.wheel[index*2+1].mBody.applyLinearImpulse(2f, 10f, MyLolGame.wheel[index*2+1].mBody.getWorldCenter().x, MyLolGame.wheel[index*2+1].mBody.getWorldCenter().y, true);
							MyLolGame.car[index].setDefaultAnimation(new Animation("cityBoyFire.png", 5, true).to(0, 80).to(1, 80).to(2, 80).to(3, 80).to(4, 80));
							MyLolGame.car[index].setZIndex(2);
							if (MyLolGame.levelNum>0) {
								Score.saveCoins(Score.readCoins()+50);
								stompCoins+=50;
								stompNum++;
								Media.getSound("chaChing.mp3").play();
								Controls.addLevelInfo("City Boy Stomp + $50", 298, "Halogen.ttf", 0, 255, 0, 17, true);
							}
						}
						if (MyLolGame.rj[index*2+1] != null) {
							Level.sCurrent.mWorld.destroyJoint(MyLolGame.rj[index*2+1]);
							MyLolGame.rj[index*2+1] = null;
						} 
					}
				});
	}


	private void addWheel(float x,float y, float offset, float height, int idx, boolean hero, final int index) { //height is wheel size in meters
		rjMotorTorque=Float.POSITIVE_INFINITY;
		
		// For car index 2, idx 0 and 1 map to wheel slots 4 and 5.
		int wheelIndex = idx + index*2;

		MyLolGame.wheel[wheelIndex]=new Obstacle(height, height, "wheel2.png");
		// Only slot 0, the first car's back wheel, uses the base wheelDensity; every other wheel
		// is 0.25 heavier.
		if (wheelIndex == 0) MyLolGame.wheel[wheelIndex].setCirclePhysics(wheelDensity,0.3f,wheelFriction,BodyDef.BodyType.DynamicBody,false,x+offset,y-1f,height/2);
		else MyLolGame.wheel[wheelIndex].setCirclePhysics(wheelDensity+0.25f,0.3f,wheelFriction,BodyDef.BodyType.DynamicBody,false,x+offset,y-1f,height/2);
		MyLolGame.wheel[wheelIndex].setPassThrough(39);
		MyLolGame.wheel[wheelIndex].setPassThrough2(139);

		
		MyLolGame.jd[wheelIndex] = new RevoluteJointDef();
		MyLolGame.jd[wheelIndex].bodyA = MyLolGame.wheel[wheelIndex].mBody;
		MyLolGame.jd[wheelIndex].bodyB = MyLolGame.car[index].mBody;
		MyLolGame.jd[wheelIndex].localAnchorA.set(0, 0);
		// For a body 8 wide with wheel size 1.5, the back wheel (offset 0.5) anchors at x -2.75
		// and the front (offset 4.8) at 1.55. Both sit 0.4 of the height below the body center.
		MyLolGame.jd[wheelIndex].localAnchorB.set(-MyLolGame.car[index].getWidth()/2+offset+(height/2), -MyLolGame.car[index].getHeight()/2.5f);
		MyLolGame.jd[wheelIndex].collideConnected = false;
		MyLolGame.jd[wheelIndex].enableMotor = true;
		// The motor runs from creation at speedNumber+10 with the unlimited torque set above, so
		// these cars drive at once.
		MyLolGame.jd[wheelIndex].motorSpeed =  MyLolGame.speedNumber+10;
		MyLolGame.jd[wheelIndex].maxMotorTorque = rjMotorTorque;	
		MyLolGame.rj[wheelIndex] = Level.sCurrent.mWorld.createJoint(MyLolGame.jd[wheelIndex]);
		
		Level.sCurrent.addSprite(MyLolGame.wheel[wheelIndex],0);
	}

	public static Truck2 make(float x, float y, float width, float height, String imgName, boolean heroCar, final int index) { 
		float fwOffset = 4.8f, bwOffset = 0.5f, yOffset = -1.2f, wheelSize = 1.5f;		// Front wheel offset, back wheel offset, wheel y offset from center, wheel size
		MyLolGame.car[index] = new Truck2(width, height, imgName);			//initialize truck
		MyLolGame.car[index].setPassThrough(139);
		MyLolGame.car[index].setPassThrough2(139);

		// Hull built from the width and height arguments: (-w/2.5,-h/5), (-w/3,0), (w/2.3,0),
		// (w/2.7,-h/5).
		MyLolGame.car[index].setPolygonPhysics(0.1f,0.1f,0.3f,BodyDef.BodyType.DynamicBody,false,x,y,-MyLolGame.car[index].getWidth()/2.5f, -MyLolGame.car[index].getHeight()/5f, -MyLolGame.car[index].getWidth()/3f, 0f, MyLolGame.car[index].getWidth()/2.3f, 0f, MyLolGame.car[index].getWidth()/2.7f, -MyLolGame.car[index].getHeight()/5f);

		MyLolGame.car[index].mBody.setAngularDamping(100);
		MyLolGame.car[index].setInfoText("cityBoy");
		Level.sCurrent.addSprite(MyLolGame.car[index], 0);
		MyLolGame.car[index].addWheel(x, y-yOffset, bwOffset, wheelSize,0,heroCar,index);
		MyLolGame.car[index].addWheel(x, y-yOffset, fwOffset, wheelSize,1,heroCar,index);

		return MyLolGame.car[index];
	}
}
