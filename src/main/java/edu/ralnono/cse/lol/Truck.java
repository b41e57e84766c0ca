/*
 * Builds a physics truck from Box2D bodies and joints, then drives its wheel motors from player
 * input, a timer and crashes. make creates the polygon body and calls addWheel twice. Each wheel
 * hangs from a small spring body on a prismatic joint, is held to the body by a soft distance
 * joint, and turns on a motorized revolute joint whose handle is kept in rj. The joint arrays and
 * truck are static, so each make call overwrites them, and toggleMotor, jump, stopJump, crawlOn,
 * crawlOff and crash act on the truck built most recently.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.utils.Timer;
import com.solmenex.cityBoyStomp.MyLolGame;

public class Truck extends Hero {
	
	/**
	 * truck holds whichever truck make built last; heroTruck is set only when make builds the
	 * player's car.
	 */
	public static Truck truck, heroTruck;
	protected Truck(float width, float height, String imgName) {
		super(width, height, imgName);
	}

	/**
	 * Slot 0 is the back wheel and slot 1 the front, matching the idx passed to addWheel;
	 * heroWheel keeps the player's wheels after later make calls overwrite wheel.
	 */
	public static Obstacle[] wheel = new Obstacle[2], heroWheel = new Obstacle[2];
	static Obstacle[] spring = new Obstacle[2];
	PrismaticJointDef pjd[] = new PrismaticJointDef[2];
	/**
	 * jd keeps each wheel's revolute definition so its motor settings can be edited and a fresh
	 * joint made from it; rj holds the live joint.
	 */
	static RevoluteJointDef jd[] = new RevoluteJointDef[2];
	DistanceJointDef djd[] = new DistanceJointDef[2], djd2[] = new DistanceJointDef[2];
	public static Joint jlabjd[] = new Joint[1], jlabjd2[] = new Joint[1], jljd[] = new Joint[1], jljd2[] = new Joint[1], jdj[] = new Joint[1], dj[] = new Joint[2];
	static Joint rj[] = new Joint[2];
	public static Obstacle exhaust;


	public static boolean turbo;
	static boolean gas = true;//if true, its forward, if false reverse
	static boolean runMotor = false;
	public static boolean crashCompleted = false;
	
	public static float pjMotorForce=100; 
	public static float springDensity=0.8f;
	public static float wheelDensity=0.1f;
	public static float wheelFriction=0.7f;
	public static float pjMotorSpeed=1f;
	public static float pjLT=0;
	public static float pjUT=1.5f;
	/**
	 * Starting values only; addWheel overwrites both from MyLolGame.speedNumber and levelNum
	 * before building any joint.
	 */
	public static float rjMotorSpeed=MyLolGame.levelNum*2+10, rjMotorTorque=MyLolGame.levelNum*20+3000;
	public static float truckDensity=0.1f;
	public static float bodyDensity=0.1f, bodyElasticity=1.0f;

	
	public static int truckChoice=1;

	public static String truckNum = "truck1.png";

	public static int carSpeed=1;

	/**
	 * Box2D copies a definition when it creates a joint, so editing jd[i] alone would not change
	 * the running motor; each wheel joint is destroyed, its def updated and a new joint created.
	 * Turbo takes priority over gas. With rjMotorSpeed 20 the motor runs at 25 in turbo, 20
	 * forward and -13 in reverse. It expects rj[i] to still hold a joint, which stops being true
	 * once crash has run.
	 */
	public static void toggleMotor() {
		for (int i=0;i<2;i++){
			Level.sCurrent.mWorld.destroyJoint(rj[i]);
			// Zeroing the spin means the new motor speed takes over from a standing wheel rather
			// than from its previous rotation.
			wheel[i].mBody.setAngularVelocity(0);
			jd[i].enableMotor=true;
			if (turbo) {
				jd[i].motorSpeed = rjMotorSpeed+5f;
			}
			//gas 
			else if (gas) {
				jd[i].motorSpeed = rjMotorSpeed;
			}
			//brake
			else if (!gas) {
				jd[i].motorSpeed = -(rjMotorSpeed-7f);
			}
			rj[i]=Level.sCurrent.mWorld.createJoint(jd[i]);
		}
	}	

	/**
	 * Two seconds later a libGDX Timer task ends turbo and removes the exhaust sprite. Unless the
	 * rider was killed, it also rebuilds the wheel joints at the normal forward or reverse speed.
	 */
	public static void turboTimer(){
		Timer.Task task = new Timer.Task() {
			public void run() {
				turbo=false;
				Level.sCurrent.removeSprite(Truck.exhaust, 0);
				if (!Physics.riderKilled) toggleMotor();
			}
		};
		Timer.schedule(task, 2f);

	}	


	/**
	 * gas is set before toggleMotor so the rebuilt joints use the forward speed.
	 */
	public void jump() {
		if (!Physics.riderKilled) {
			gas=true;
			toggleMotor();
			runMotor=true;
		}
	}
	/**
	 * Rebuilds each wheel joint with enableMotor false so the wheels roll freely, and resets
	 * Level.rateA.
	 */
	public void stopJump() {
		if (!Physics.riderKilled) {
			Level.rateA=0;
			for (int i=0;i<2;i++){
			Level.sCurrent.mWorld.destroyJoint(rj[i]);
			jd[i].enableMotor=false;
			rj[i]=Level.sCurrent.mWorld.createJoint(jd[i]);
			}
			runMotor=false;
		}
	}
	public void crawlOn() {
		if (!Physics.riderKilled) {
			gas=false;
			toggleMotor();
			runMotor=true;
		}
	}
	/**
	 * Acts only while reversing; if gas is true, a forward drive started by jump keeps running.
	 */
	void crawlOff() {
		if (!Physics.riderKilled) {
			if (!gas) {
				Level.rateB=0;
				for (int i=0;i<2;i++){
					Level.sCurrent.mWorld.destroyJoint(rj[i]);
					jd[i].enableMotor=false;
					rj[i]=Level.sCurrent.mWorld.createJoint(jd[i]);
				}
				runMotor=false;
			}
		}
	}



	/**
	 * Joint destruction is deferred with Gdx.app.postRunnable so it runs on the render thread in a
	 * later frame instead of inside a Box2D step. Each wheel loses its revolute and distance
	 * joints, and their slots are nulled. The null checks make a second call skip the destruction
	 * and sound, but Score.delayLevelEnd is called every time.
	 */
	public static void crash() {
		if (!crashCompleted) {
			crashCompleted = true;
		}

		Gdx.app.postRunnable(
				new Runnable() {
					public void run() {
						if (rj[0] != null) {
							Level.sCurrent.mWorld.destroyJoint(rj[0]);
							rj[0] = null;
							Level.sCurrent.mWorld.destroyJoint(dj[0]);
							dj[0] = null;
							Media.getSound("smash.mp3").play();
						}
						if (rj[1] != null) {
							Level.sCurrent.mWorld.destroyJoint(rj[1]);
							rj[1] = null;
							Level.sCurrent.mWorld.destroyJoint(dj[1]);
							dj[1] = null;
						}
						Score.delayLevelEnd();
					}	
				});
	}

	/**
	 * Builds one wheel assembly in the order spring, wheel, prismatic joint, revolute joint,
	 * distance joint. It must run after make has given truck its body, whose mass and width it
	 * reads. It also resets the speed and torque statics: with speedNumber 3 and levelNum at least
	 * 1, rjMotorSpeed becomes 20 and rjMotorTorque 450.
	 */
	private void addWheel(float x,float y, float offset, float height, int idx, boolean hero) {
		if (Score.readUnlocked()>2) {
			carSpeed=Util.getRandom(6);
		}
		else carSpeed=0;
		rjMotorTorque=MyLolGame.speedNumber*50+300;
		if (MyLolGame.levelNum<1) {
			rjMotorSpeed=0;
		}
		else rjMotorSpeed=MyLolGame.speedNumber+17; 
		// Spring motor force is the body's mass times gravity.y times ten, so it scales with the
		// body's mass.
		pjMotorForce = (truck.mBody.getMass()*Level.sCurrent.mWorld.getGravity().y/0.1f);
		spring[idx] = new Obstacle(height/2, height/1.5f, "");
		spring[idx].setBoxPhysics(springDensity,0,0.2f,BodyDef.BodyType.DynamicBody,false,x+offset+height/4, y+height/4);
		spring[idx].setPassThrough(39);
		spring[idx].setPassThrough2(39);

		wheel[idx]=new Obstacle(height, height, "wheel1.png");
		// The back wheel uses wheelDensity and the front one is 0.25 heavier. The wheel center is
		// 3 below y, and make passes y+1.2, so it sits 1.8 below the body center.
		if (idx == 0) {
			wheel[idx].setCirclePhysics(wheelDensity,0,wheelFriction,BodyDef.BodyType.DynamicBody,false,x+offset,y-3f,height/2);
			if (hero) {
				heroWheel[0] = wheel[idx];
				heroWheel[0].setInfoText("playerWheel");
			}
		}
		else {
			wheel[idx].setCirclePhysics(wheelDensity+0.25f,0,wheelFriction,BodyDef.BodyType.DynamicBody,false,x+offset,y-3f,height/2);
			if (hero) {
				heroWheel[1] = wheel[idx];
				heroWheel[1].setInfoText("playerWheel");
			}
		}

		wheel[idx].setPassThrough(39);
		wheel[idx].setPassThrough2(39);

		pjd[idx]=new PrismaticJointDef();
		pjd[idx].bodyA = truck.mBody;
		pjd[idx].bodyB = spring[idx].mBody;
		// Anchor in body coordinates: with body width 8 and wheel size 3.75, the back wheel
		// (offset -0.5) gets -2.625 and the front (offset 5) gets 2.875. The distance joint below
		// uses the same point.
		pjd[idx].localAnchorA.set(-(truck.getWidth()/2)+offset+(height/2), 0);
		pjd[idx].localAnchorB.set(0, 0);
		pjd[idx].collideConnected = false;
		pjd[idx].enableMotor = true;
		pjd[idx].motorSpeed = pjMotorSpeed;
		pjd[idx].maxMotorForce = pjMotorForce;
		// The spring slides along localAxisA (0,-1), straight down in the body's frame, between 0
		// and 1.5.
		pjd[idx].lowerTranslation = pjLT;
		pjd[idx].upperTranslation = pjUT;
		pjd[idx].enableLimit=true;
		pjd[idx].localAxisA.set(0, -1);
		Level.sCurrent.mWorld.createJoint(pjd[idx]);


		jd[idx]=new RevoluteJointDef();
		jd[idx].bodyA = wheel[idx].mBody;
		jd[idx].bodyB = spring[idx].mBody;
		jd[idx].localAnchorA.set(0, 0);
		jd[idx].localAnchorB.set(0, -(height)/3);
		jd[idx].collideConnected = false;
		// Below level 1 a zero-speed motor locks the wheels. The hero's motor stays off until jump
		// or crawlOn, and opponents drive at once.
		if (MyLolGame.levelNum<1) {
			jd[idx].enableMotor = true;
			jd[idx].motorSpeed= 0;
		}
		else if (hero) {
			jd[idx].enableMotor = false;
			jd[idx].motorSpeed = 0;
		}
		else {
			jd[idx].enableMotor = true;
			// carSpeed/6 is integer division, so it adds 0 unless carSpeed is at least 6. The
			// fraction added grows with the unlocked count, in bands below 11, 31 and 51.
			if (Score.readUnlocked()<11) {
				jd[idx].motorSpeed = rjMotorSpeed+(carSpeed/6);
			}
			else if (Score.readUnlocked()<31) {
				jd[idx].motorSpeed = rjMotorSpeed+(carSpeed/6)+0.15f;
			}
			else if (Score.readUnlocked()<51) {
				jd[idx].motorSpeed = rjMotorSpeed+(carSpeed/6)+0.25f;
			}
			else {
				jd[idx].motorSpeed = rjMotorSpeed+(carSpeed/6)+0.4f;
			}
		}
		jd[idx].maxMotorTorque = rjMotorTorque;
		rj[idx]= Level.sCurrent.mWorld.createJoint(jd[idx]);

		djd[idx]=new DistanceJointDef();
		djd[idx].bodyA = truck.mBody;
		djd[idx].bodyB = wheel[idx].mBody;
		djd[idx].localAnchorA.set(-(truck.getWidth()/2)+offset+(height/2), 0);
		djd[idx].localAnchorB.set(0, 0);
		djd[idx].collideConnected = false;
		// A 2 Hz spring with light damping holds the wheel to the body anchor as suspension; crash
		// removes it along with rj.
		djd[idx].dampingRatio = 0.1f;
		djd[idx].frequencyHz = 2f;
		dj[idx] = Level.sCurrent.mWorld.createJoint(djd[idx]);

		Level.sCurrent.addSprite(wheel[idx], 0);
		// Only the array slot is cleared; the spring body stays in the world, held by its joints.
		spring[idx] = null;
	}

	/**
	 * Draws a random sled number plus one and retries recursively until it matches neither the
	 * player's number nor any opponent's. The result goes into the first opponent slot still at 0,
	 * along with a random color number; once all three slots are filled, the draw is discarded.
	 */
	public static void chooseSledNum(){

		int randomNum = Util.getRandom(MyLolGame.maxSledNumber) + 1;

		if (randomNum == MyLolGame.sledNumber || randomNum == MyLolGame.opponent1sledNum || randomNum == MyLolGame.opponent2sledNum || randomNum == MyLolGame.opponent3sledNum) {
			chooseSledNum();
		}
		else{
			if (MyLolGame.opponent1sledNum == 0) {
				MyLolGame.opponent1sledNum = randomNum;
				MyLolGame.opponent1colorNum = Util.getRandom(MyLolGame.maxColorNumber)+1;
			}
			else if (MyLolGame.opponent2sledNum == 0) {
				MyLolGame.opponent2sledNum = randomNum;
				MyLolGame.opponent2colorNum = Util.getRandom(MyLolGame.maxColorNumber)+1;
			}
			else if (MyLolGame.opponent3sledNum == 0) {
				MyLolGame.opponent3sledNum = randomNum;
				MyLolGame.opponent3colorNum = Util.getRandom(MyLolGame.maxColorNumber)+1;
			}
		}
	}

	/**
	 * Same draw-and-retry as chooseSledNum, applied to rider numbers and with no color.
	 */
	public static void chooseRiderNum(){

		int randomNum = Util.getRandom(MyLolGame.maxRiderNumber) + 1;

		if (randomNum == MyLolGame.riderNumber || randomNum == MyLolGame.opponent1riderNum || randomNum == MyLolGame.opponent2riderNum || randomNum == MyLolGame.opponent3riderNum) {
			chooseRiderNum();
		}
		else{
			if (MyLolGame.opponent1riderNum == 0) {
				MyLolGame.opponent1riderNum = randomNum;
			}
			else if (MyLolGame.opponent2riderNum == 0) {
				MyLolGame.opponent2riderNum = randomNum;
			}
			else if (MyLolGame.opponent3riderNum == 0) {
				MyLolGame.opponent3riderNum = randomNum;
			}

		}
	}

	/**
	 * Picks the body texture from the sled and color numbers, so sled 3 with color 2 gives
	 * "body32.png"; oppNum values other than 1 and 2 fall to opponent 3. The body is made and
	 * added before the wheels because addWheel reads its mass and width.
	 */
	public static Truck make(float x, float y, float width, float height, int oppNum, boolean heroCar) {
		if (heroCar) {
			truckNum = "body"+MyLolGame.sledNumber+MyLolGame.colorNumber+".png";
		}
		else {
			if (oppNum==1){
				truckNum = "body"+MyLolGame.opponent1sledNum+MyLolGame.opponent1colorNum+".png";
			}
			else if (oppNum==2){
				truckNum = "body"+MyLolGame.opponent2sledNum+MyLolGame.opponent2colorNum+".png";
			}
			else {
				truckNum = "body"+MyLolGame.opponent3sledNum+MyLolGame.opponent3colorNum+".png";
			}
		}

		float fwOffset = 5, bwOffset = -0.5f, yOffset = -1.2f, wheelSize = 3.75f, truckHeight=6, truckWidth=8;		// Front wheel offset, back wheel offset, wheel y offset from center, wheel size, height, width

		truck = new Truck(truckWidth, truckHeight, truckNum);			//initialize truck
		truck.setPassThrough(39);
		truck.setPassThrough2(39);
		// Four-point hull: with width 8 and height 6 the vertices are (-3.2,-1.2), (-3.2,0.75),
		// (3.81,0.75) and (3.2,-1.2), so the top front reaches past the bottom front.
		truck.setPolygonPhysics(0.1f,0.0f,0.3f,BodyDef.BodyType.DynamicBody,false,x,y,-truck.getWidth()/2.5f, -truck.getHeight()/5f, -truck.getWidth()/2.5f, truck.getHeight()/8f, truck.getWidth()/2.1f, truck.getHeight()/8f, truck.getWidth()/2.5f, -truck.getHeight()/5f);


		Level.sCurrent.addSprite(truck, 0);

		truck.addWheel(x, y-yOffset, bwOffset, wheelSize,0,heroCar);
		truck.addWheel(x, y-yOffset, fwOffset, wheelSize,1,heroCar);

		if(heroCar){
			// Damping of 800 makes the player's body rotate far more slowly than opponents, which
			// use Level.regularDamp.
			truck.mBody.setAngularDamping(800);
			truck.setInfoText("heroTruck");
			heroTruck = truck;
			heroTruck.setInfoText("heroTruck");

			// Above level 0 the player's truck gets a smoke sprite. sledNumber picks its anchor on
			// the body, and sleds not listed use -7.27, -1.2.
			if (MyLolGame.levelNum>0){
				float exhaustX = -truckWidth/1.1f, exhaustY = -truckHeight/5f;
				if (MyLolGame.sledNumber == 4) {
					exhaustX = -truckWidth/4f;
					exhaustY = -truckHeight/5f;
				}
				else if (MyLolGame.sledNumber == 5) {
					exhaustX = -truckWidth/2f;
					exhaustY = -truckHeight/4f;
				}
				else if (MyLolGame.sledNumber == 6) {
					exhaustX = -truckWidth/1.5f;
					exhaustY = truckHeight/3.5f;
				}
				else if (MyLolGame.sledNumber == 7) {
					exhaustX = -truckWidth/1.55f;
					exhaustY = truckHeight/3f;
				}
				else if (MyLolGame.sledNumber == 8) {
					exhaustX = -truckWidth/4f;
					exhaustY = -truckHeight/25f;
				}
				else if (MyLolGame.sledNumber == 9) {
					exhaustX = -truckWidth/4f;
					exhaustY = truckHeight/2.5f;
				}
				else if (MyLolGame.sledNumber == 10) {
					exhaustX = -truckWidth/1.9f;
					exhaustY = truckHeight/2f;
				}
				exhaust = new Obstacle(truckWidth, truckWidth/2,"");
				exhaust.setPassThrough(39);
				exhaust.setPassThrough2(40);
				exhaust.setBoxPhysics(0.0001f, 0.0f, 0.0f, BodyDef.BodyType.DynamicBody,false,x-truckWidth/2, y+(truckHeight/10));
				exhaust.setDefaultAnimation(new Animation("blackSmoke.png", 5, true).to(0, 80).to(1, 80).to(2, 80).to(3, 80).to(4, 80));

				RevoluteJointDef exhaustjd = new RevoluteJointDef();
				exhaustjd.bodyA = exhaust.mBody;
				exhaustjd.bodyB = truck.mBody;
				exhaustjd.localAnchorA.set(0f,0f);
				exhaustjd.localAnchorB.set(exhaustX, exhaustY);
				exhaustjd.collideConnected=false;
				exhaustjd.maxMotorTorque=Float.POSITIVE_INFINITY;
				// Equal lower and upper angles with the limit enabled hold the smoke at a fixed
				// angle to the body, and its tiny density adds almost no mass.
				exhaustjd.lowerAngle = 0f;
				exhaustjd.upperAngle = 0f;
				exhaustjd.enableLimit=true;
				Level.sCurrent.mWorld.createJoint(exhaustjd);
				exhaust.setCollisionEffect(false);
			}
		}
		else truck.mBody.setAngularDamping(Level.regularDamp);
		return truck;
	}
}
