/*
 * Builds three models in turn and prints the toXml output of each one: a thread type with one data
 * port and a flow source, a thread implementation with a buffer, a connection and a call sequence,
 * and an error model with two states, an event and a transition. Each object is filled through the
 * lists that its getters return, and it is printed only after it is complete.
 */
import brisavia.AaxlCallSequence;
import brisavia.AaxlDataPort;
import brisavia.AaxlDataPortConnection;
import brisavia.AaxlErrorModel;
import brisavia.AaxlEvent;
import brisavia.AaxlFlowSourceSpec;
import brisavia.AaxlState;
import brisavia.AaxlSubcomponent;
import brisavia.AaxlThread;
import brisavia.AaxlThreadImpl;
import brisavia.AaxlTransition;

/**
 * Builds a thread type, a thread implementation and an error model, and prints each document.
 */
public class Example {

    public static void main(String[] args) {
        AaxlThread type = new AaxlThread();
        type.setName("Sensor");
        AaxlDataPort port = new AaxlDataPort();
        port.setName("reading");
        port.setDirection("out");
        port.setClassifier("Base_Types::Integer");
        // The key is the property definition and the value is the XML text of one propertyValue
        // element. The tests expect toXml to throw IllegalArgumentException when this text does
        // not parse.
        port.getPropertyValue().put("Timing_Properties::Period",
                "<propertyValue xsi:type=\"property:IntegerValue\" value=\"10\"/>");
        type.getFeatures().add(port);
        AaxlFlowSourceSpec flow = new AaxlFlowSourceSpec();
        flow.setName("readingOut");
        // The flow source refers to the port by its name string, so this string must match the
        // port's name exactly.
        flow.setSrc("reading");
        type.getFlowSpecs().add(flow);
        System.out.println(type.toXml());

        AaxlThreadImpl impl = new AaxlThreadImpl();
        impl.setName("Sensor.impl");
        AaxlSubcomponent buffer = new AaxlSubcomponent();
        // The category string becomes the prefix of the element tag, giving dataSubcomponent here.
        buffer.setType("data");
        buffer.setComponent("buffer");
        buffer.setImplementation("Buffer.impl");
        impl.getSubcomponents().add(buffer);
        AaxlDataPortConnection connection = new AaxlDataPortConnection();
        // Both contexts stay at their initial empty strings, so the written connection carries
        // only src and dst.
        connection.setSrc("buffer");
        connection.setDst("reading");
        impl.getConnections().add(connection);
        AaxlCallSequence sequence = new AaxlCallSequence();
        sequence.setName("readAll");
        // The call's type is never set, because a call sequence writes only the component as name
        // and the implementation as calledSubprogram.
        AaxlSubcomponent call = new AaxlSubcomponent();
        call.setComponent("read");
        call.setImplementation("Read.impl");
        sequence.getCalls().add(call);
        impl.getCallSequences().add(sequence);
        System.out.println(impl.toXml());

        AaxlErrorModel model = new AaxlErrorModel();
        model.setName("Basic");
        // A non-empty implementation makes toXml write a second element that holds the
        // transitions. The tests expect an empty or null implementation to write only the type.
        model.setImplementation("Basic.impl");
        AaxlState ok = new AaxlState();
        ok.setName("ok");
        ok.setInitial("true");
        model.getFeatures().add(ok);
        AaxlState failed = new AaxlState();
        failed.setName("failed");
        // No initial value is set here, so only ok is marked as the initial state.
        model.getFeatures().add(failed);
        AaxlEvent fault = new AaxlEvent();
        fault.setName("fault");
        model.getFeatures().add(fault);
        AaxlTransition transition = new AaxlTransition();
        transition.setOrigin("ok");
        transition.setDestination("failed");
        // With the trigger flag true, the name is written as transitionTrigger. With it false, the
        // name is written as transitionAction.
        transition.setTrigger(true);
        transition.setTriggerOrActionName("fault");
        model.getFeatures().add(transition);
        System.out.println(model.toXml());
    }
}
