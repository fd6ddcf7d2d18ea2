/*
 * Holds one error-model transition from an origin state to a destination, labelled by either a
 * trigger or an action name. It renders the transition as an `errorTransition` element for the
 * given Document.
 */
package brisavia;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AaxlTransition extends AaxlErrorModelFeature
{
	private String origin;
	private String destination;
	private String triggerOrActionName; // name of a trigger or an action
	private boolean trigger; // true: trigger, false: action
	
	@Override
	public Element getXMLElement(Document doc)
	{
		Element transition = doc.createElement("errorTransition");
		transition.setAttribute("origin", origin);
		transition.setAttribute("destination", destination);
		// Exactly one of `transitionTrigger` or `transitionAction` is written; the flag defaults
		// to false, so an unset flag writes `transitionAction`.
		if (trigger)
		transition.setAttribute("transitionTrigger", triggerOrActionName);
		else transition.setAttribute("transitionAction", triggerOrActionName);
		
		return transition;
	}
	
	public String getOrigin()
	{
		return this.origin;
	}
	
	public void setOrigin(String origin)
	{
		this.origin = origin;
	}
	
	
	public String getDestination()
	{
		return this.destination;
	}
	
	public void setDestination(String destination)
	{
		this.destination = destination;
	}	
	
	/**
	 * Choose the label kind before calling `getXMLElement`; no getter exists for this flag.
	 */
	public void setTrigger(boolean trigger)
	{
		this.trigger = trigger;
	}
	
	public String getTriggerOrActionName()
	{
		return triggerOrActionName;
	}

	public void setTriggerOrActionName(String triggerOrActionName)
	{
		this.triggerOrActionName = triggerOrActionName;
	}
	

}
