package edu.ralnono.cse.lol;

/**
 * Deferred crash of a cityBoy that was hit by a player wheel. Runs outside of
 * the physics step via Gdx.app.postRunnable().
 */
class Physics$2$2 implements Runnable {

    final Physics$2 outer;
    private final PhysicsSprite spriteB;
    private final PhysicsSprite spriteA;

    Physics$2$2(Physics$2 outer, PhysicsSprite spriteB, PhysicsSprite spriteA) {
        this.outer = outer;
        this.spriteB = spriteB;
        this.spriteA = spriteA;
    }


    /**
     * Only one sprite crashes: spriteB is checked first, so if both are tagged "cityBoy", only
     * spriteB's truck crashes, using its mPassThroughId3.
     */
    @Override
    public void run() {
        if (spriteB.getInfoText() == "cityBoy") {
            Truck2.crash(spriteB.mPassThroughId3);
        } else {
            if (spriteA.getInfoText() == "cityBoy") {
                Truck2.crash(spriteA.mPassThroughId3);
            }
        }
    }


}
