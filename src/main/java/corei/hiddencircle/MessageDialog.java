/*
 * Single static modal dialog: a full-layout backdrop, a box, a wrapping text label and an okay
 * button, all in one group that Main adds above the other layers. A showMessage variant sets the
 * text, alignment and optional callback, then pops the group in with a scale bounce. The button
 * and the back key both shrink it away, and the callback runs on either path. initDialog must run
 * before any show call, and dispose frees its textures and font.
 */
package corei.hiddencircle;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

public class MessageDialog
{
	private static MyImage emptyImage;
	private static MyImage dialogImage;
	private static MyImage buttonOkayImage;
	private static MyLabel infoText;
	/**
	 * Shared by the button and closeMessage; the plain showMessage variants reset it to null so
	 * that an earlier callback does not run again.
	 */
	private static Runnable onClick;
	static Group dialogGroup = null;
	public static boolean isOpen = false;
	
	static void initDialog()
	{
		isOpen = false;
		dialogGroup = new Group();
		// Spans the whole 1000-by-1000 layout behind the box.
		emptyImage = new MyImage(dialogGroup,"empty.png",1000,1000,0,0,Scaling.stretch);
		
		dialogImage = new MyImage(dialogGroup,"box_blue.png",800,400,100,300,Scaling.stretch);
		infoText = new MyLabel(dialogGroup," ",700,200,150,475,25,Align.top,Color.WHITE,false);
		infoText.label.setWrap(true);

		buttonOkayImage = new MyImage(dialogGroup,"buttonwithcheck.png",800,80,100,300,Scaling.fit);
		buttonOkayImage.image.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				// The button path starts the shrink and runs the callback at once, without waiting
				// for the animation.
				hideMessage();
				if (onClick != null) onClick.run();
			}
		});
		
		dialogGroup.setVisible(false);
		// The origin at the scaled center makes the scale animations grow and shrink from the
		// middle of the screen.
		dialogGroup.setOrigin(Positioner.getScaledX(500),Positioner.getScaledY(500));
		
	}
	
	static void dispose()
	{
		// The textures of the three images and the label font are freed here, so initDialog must
		// rebuild everything before the next use.
		for (MyImage image : new MyImage[] {emptyImage, dialogImage, buttonOkayImage})
			((TextureRegionDrawable) image.image.getDrawable()).getRegion().getTexture().dispose();
		infoText.font.dispose();
		dialogGroup = null;
	}

	private static void showMessageCore(CharSequence message) 
	{
		isOpen = true;
		infoText.setText(message);
		// Clearing actions cancels a pending hide, so a message shown during a shrink stays
		// visible.
		dialogGroup.clearActions();
		dialogGroup.setScale(0.1f);
		dialogGroup.setVisible(true);
		// Pop-in from scale 0.1: overshoots to 1.06 in 0.2 s, dips to 0.96 in 0.05 s, then settles
		// at 1.0 in 0.08 s.
		dialogGroup.addAction(sequence(scaleTo(1.06f,1.06f,0.2f),scaleTo(0.96f,0.96f,0.05f),scaleTo(1.00f,1.00f,0.08f)));
	}
	static void showMessage(CharSequence message) 
	{
		onClick = null;
		infoText.label.setAlignment(Align.top);
		showMessageCore(message);
	}
	static void showMessage(CharSequence message,Runnable onClick) 
	{
		MessageDialog.onClick = onClick;
		infoText.label.setAlignment(Align.top);
		showMessageCore(message);
	}
	static void showMessage(CharSequence message, int align) 
	{
		onClick = null;
		infoText.label.setAlignment(align);
		showMessageCore(message);
	}
	static void showMessage(CharSequence message, int align,Runnable onClick) 
	{
		MessageDialog.onClick = onClick;
		infoText.label.setAlignment(align);
		showMessageCore(message);
	}

	static void hideMessage()
	{
		// isOpen stays true until the shrink ends, so a second call during those 0.2 s queues
		// another shrink.
		if (!isOpen) return;
		dialogGroup.addAction(sequence(scaleTo(0.01f,0.01f,0.2f),new Action()
		{
			@Override
			public boolean act(float delta) 
			{
				isOpen = false;
				dialogGroup.setVisible(false);
				return true;
			}
		}));
	}
	static void closeMessage()
	{
		if (!isOpen) return;
		dialogGroup.addAction(sequence(scaleTo(0.01f,0.01f,0.2f),new Action()
		{
			@Override
			public boolean act(float delta)
			{
				// On the back-key path, the callback runs only after the 0.2 s shrink has
				// finished.
				if (onClick != null) onClick.run();
				isOpen = false;
				dialogGroup.setVisible(false);
				return true;
			}
		}));
	}

}
