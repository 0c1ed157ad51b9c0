/*
 * Listens for Box2D contacts and reacts only to bodies whose user data, read as a string, is the
 * tag "player" or "dog", compared without case. Each begin and end of a contact that involves the
 * player body moves the player's foot-contact count up or down in matching steps. The count
 * therefore follows how many contacts are touching the player at once. On begin, a dog body that
 * meets the player is retagged "coin", which changes how later contact checks see that body.
 */
package physics;

import com.mivora.game.bheemjunglerun.JungleRunner;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

import manager.AudioManager;
import manager.TextureManager;

import org.andengine.extension.physics.box2d.PhysicsWorld;

import scene.GameScene;

public class PhysicsListener implements ContactListener 
{
	private boolean isOneUpUsed = false;
	private GameScene gameScene;
	private JungleRunner activity;
	private AudioManager audioManager;

	public PhysicsListener(JungleRunner activity,GameScene gameScene,PhysicsWorld physicsWorld,
			               AudioManager audioManager,TextureManager textureManager) 
	{
		this.gameScene = gameScene;
		this.activity = activity;
		this.audioManager = audioManager;
	}

	public void beginContact(Contact contact) 
	{
		Body bodyA = contact.getFixtureA().getBody();
		Body bodyB = contact.getFixtureB().getBody();

		String stringA = bodyA.getUserData().toString();
		String stringB = bodyB.getUserData().toString();

		// Each side is checked on its own, so a contact whose two bodies both carry the player tag
		// adds two.
		if (stringA != null && stringA.equalsIgnoreCase("player"))
			gameScene.player.increaseFootContacts();

		if (stringB != null && stringB.equalsIgnoreCase("player"))
			gameScene.player.increaseFootContacts();
		
		// A dog touched by the player turns into a coin
		if((stringA.equalsIgnoreCase("player") && stringB.equalsIgnoreCase("dog")) ||
		    stringA.equalsIgnoreCase("dog") && stringB.equalsIgnoreCase("player"))
		{
			// Only the dog side is retagged; the player body keeps its tag for later contacts.
			if(stringA.equalsIgnoreCase("dog")){
				bodyA.setUserData("coin");
			}
			
			if(stringB.equalsIgnoreCase("dog")){
				bodyB.setUserData("coin");
			}
			
		}

	}

	public void endContact(Contact contact) 
	{
		Body bodyA = contact.getFixtureA().getBody();
		Body bodyB = contact.getFixtureB().getBody();

		String stringA = bodyA.getUserData().toString();
		String stringB = bodyB.getUserData().toString();

		// Mirrors beginContact so the count returns to its earlier value; since only the player
		// tag is counted, a dog retagged to coin during the contact does not unbalance it.
		if (stringA != null && stringA.equalsIgnoreCase("player"))
			gameScene.player.decreaseFootContacts();

		if (stringB != null && stringB.equalsIgnoreCase("player"))
			gameScene.player.decreaseFootContacts();
	}

	public void preSolve(Contact contact, Manifold oldManifold) 
	{

	}

	public void postSolve(Contact contact, ContactImpulse impulse) 
	{
	}

}
