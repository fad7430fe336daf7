/*
 * SAX callbacks build an Animation from XML. startDocument creates the Animation and its empty
 * lists. startElement turns attributes into Module, Frame, Sprite, Action and Sequence objects.
 * endElement attaches each finished object to its list or parent. When Animation closes, the lists
 * are handed to the Animation and its first action is selected. Element names are compared through
 * localName, which is filled in because AnimationLoader makes the parser namespace-aware.
 */
package com.Selsarix.BjLbs.animation;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class AnimationHandler extends DefaultHandler
{
	public Animation animation;
	public List modules = null;
	public List frames = null;
	public List sprites = null;
	public List actions = null;
	public String elementName = null;
	public Module currentModule;
	public Frame currentFrame;
	public Sprite currentSprite;
	public Action currentAction;
	public Sequence currentSequence;
	final AnimationLoader loader;

	AnimationHandler(AnimationLoader loader)
	{
		this.loader = loader;
	}

	public Animation getAnimation()
	{
		return this.animation;
	}

	/**
	 * Sprite must be nested in a Frame and Sequence in an Action, because their end tags add to
	 * currentFrame.sprites and currentAction.sequences. List order gives the indices: the first
	 * Module is index 0, the first Frame is index 0, and so on.
	 */
	public void endElement(String uri, String localName, String qName)
			
	{
		if ("Module".equals(localName))
		{
			this.modules.add(this.currentModule);
			this.currentModule = null;
		}
		if ("Frame".equals(localName))
		{
			this.frames.add(this.currentFrame);
			this.currentFrame = null;
		}
		else if ("Sprite".equals(localName))
		{
			this.currentFrame.sprites.add(this.currentSprite);
			this.currentSprite = null;
		}
		if ("Action".equals(localName))
		{
			this.actions.add(this.currentAction);
			this.currentFrame = null;
		}
		else if ("Sequence".equals(localName))
		{
			this.currentAction.sequences.add(this.currentSequence);
			this.currentSequence = null;
		}
		// The whole document must contain at least one Action, since selectAction(0) reads
		// actions.get(0).
		if ("Animation".equals(localName))
		{
			this.animation.modules = this.modules;
			this.animation.frames = this.frames;
			this.animation.actions = this.actions;
			this.animation.selectAction(0);
			this.animation.updateSequence();
		}
		this.elementName = null;
	}

	/**
	 * Runs before any element is seen. It reads loader.bitmaps, so loadAnimation must set that
	 * field before parsing starts.
	 */
	public void startDocument()
	{
		this.animation = new Animation(this.loader.bitmaps);
		this.modules = new ArrayList();
		this.frames = new ArrayList();
		this.actions = new ArrayList();
	}

	public void startElement(String uri, String localName,
			String qName, Attributes attributes)
	{
		
		// A missing numeric attribute throws: Integer.parseInt(null) raises NumberFormatException
		// and Double.parseDouble(null) raises NullPointerException.
		if ("Module".equals(localName))
		{
			this.currentModule = new Module();
			this.currentModule.setHeight(Integer
					.parseInt(attributes.getValue("h")));
			this.currentModule.setImageId(Integer.parseInt(attributes.getValue("image_id")));
			this.currentModule.setWidth(Integer.parseInt(attributes.getValue("w")));
			this.currentModule.setX(Integer.parseInt(attributes.getValue("x")));
			this.currentModule.setY(Integer.parseInt(attributes.getValue("y")));
		}
		if ("Frame".equals(localName))
		{
			this.currentFrame = new Frame();
			this.currentFrame.sprites = new ArrayList();
			this.currentFrame.setAnchorBottom(Integer
					.parseInt(attributes.getValue("ab")));
			this.currentFrame.setAnchorLeft(Integer
					.parseInt(attributes.getValue("al")));
			this.currentFrame.setAnchorRight(Integer
					.parseInt(attributes.getValue("ar")));
			this.currentFrame.setAnchorTop(Integer.parseInt(attributes
					.getValue("at")));
			this.currentFrame.setClipBottom(Integer.parseInt(attributes
					.getValue("cb")));
			this.currentFrame.setClipLeft(Integer.parseInt(attributes
					.getValue("cl")));
			this.currentFrame.setClipRight(Integer.parseInt(attributes
					.getValue("cr")));
			this.currentFrame.setClipTop(Integer.parseInt(attributes
					.getValue("ct")));
			this.currentFrame.setName(attributes.getValue("name"));
		}
		else if ("Sprite".equals(localName))
		{
			this.currentSprite = new Sprite();
			// m00 to m12 form a 2x3 affine matrix. Column 2 holds the pixel offset, and the 2x2
			// part must use exact 0, 1 or -1 values for drawFrame to recognise a transform.
			this.currentSprite.setScaleX(Double.parseDouble(attributes
					.getValue("m00")));
			this.currentSprite.setSkewX(Double.parseDouble(attributes
					.getValue("m01")));
			this.currentSprite.setTranslateX(Double.parseDouble(attributes
					.getValue("m02")));
			this.currentSprite.setSkewY(Double.parseDouble(attributes
					.getValue("m10")));
			this.currentSprite.setScaleY(Double.parseDouble(attributes
					.getValue("m11")));
			this.currentSprite.setTranslateY(Double.parseDouble(attributes
					.getValue("m12")));
			this.currentSprite.setModuleId(Integer.parseInt(attributes
					.getValue("module_id")));
		}
		if ("Action".equals(localName))
		{
			this.currentAction = new Action();
			this.currentAction.sequences = new ArrayList();
			this.currentAction.setName(attributes.getValue("name"));
		}
		else if ("Sequence".equals(localName))
		{
			// duration is the number of advance calls the sequence stays shown, and id is the
			// index of the Frame it draws.
			this.currentSequence = new Sequence();
			this.currentSequence.setDuration(Integer.parseInt(attributes
					.getValue("duration")));
			this.currentSequence.setId(Integer.parseInt(attributes
					.getValue("id")));
		}
		this.elementName = localName;
	}
}
