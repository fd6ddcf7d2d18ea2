/*
 * Tests how an error model is split into two top-level elements. States, events and propagations
 * go into the type element, and transitions go into an implementation element that is written only
 * when the implementation name is non-empty. Features are added interleaved, and the test expects
 * each element to keep their relative order.
 */
package brisavia;

import static brisavia.XmlSupport.child;
import static brisavia.XmlSupport.children;
import static brisavia.XmlSupport.parse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.List;

import org.junit.Test;
import org.w3c.dom.Element;

public class ErrorModelTest {

    @Test
    public void errorModelWritesTypeAndImplementation() throws Exception {
        AaxlErrorModel model = new AaxlErrorModel();
        model.setName("Basic");
        model.setImplementation("Basic.impl");
        AaxlState ok = new AaxlState();
        ok.setName("ok");
        ok.setInitial("true");
        AaxlEvent fault = new AaxlEvent();
        fault.setName("fault");
        // The occurrence string is expected as the text of occurrenceProperty/parameterList, not
        // as an attribute.
        fault.setOccurrence("poisson 0.01");
        AaxlPropagation failure = new AaxlPropagation();
        failure.setName("failure");
        // Only out is set, yet the test expects in="false", so an unset in is written as "false".
        failure.setOut("true");
        AaxlTransition fail = new AaxlTransition();
        fail.setOrigin("ok");
        // No state named failed is added to this model, and the test still expects the transition
        // to be written with that destination.
        fail.setDestination("failed");
        fail.setTrigger(true);
        fail.setTriggerOrActionName("fault");
        AaxlTransition report = new AaxlTransition();
        report.setOrigin("failed");
        report.setDestination("failed");
        // The trigger flag is left at its default, so this name must appear as transitionAction
        // with no transitionTrigger.
        report.setTriggerOrActionName("failure");
        // The features are added as ok, fail, fault, report, failure. The type is expected to hold
        // ok, fault and failure, and the implementation is expected to hold fail and then report.
        model.getFeatures().add(ok);
        model.getFeatures().add(fail);
        model.getFeatures().add(fault);
        model.getFeatures().add(report);
        model.getFeatures().add(failure);

        // parse returns the core:AadlSpec root, and its child elements are the written
        // classifiers.
        List<Element> written = children(parse(model.toXml()));

        // The type element comes first and the implementation element second.
        assertEquals(2, written.size());
        Element type = written.get(0);
        assertEquals("errorModelClassifier", type.getTagName());
        assertEquals("Basic", type.getAttribute("name"));
        assertEquals("errorannex:ErrorModelType", type.getAttribute("xsi:type"));
        List<Element> features = children(type);
        assertEquals(3, features.size());
        assertEquals("ok", features.get(0).getAttribute("name"));
        assertEquals("errorannex:ErrorState", features.get(0).getAttribute("xsi:type"));
        assertEquals("true", features.get(0).getAttribute("initial"));
        assertEquals("errorannex:ErrorEvent", features.get(1).getAttribute("xsi:type"));
        assertEquals("poisson 0.01", child(child(features.get(1), "occurrenceProperty"),
                "parameterList").getTextContent());
        assertEquals("errorannex:ErrorPropagation", features.get(2).getAttribute("xsi:type"));
        assertEquals("false", features.get(2).getAttribute("in"));
        assertEquals("true", features.get(2).getAttribute("out"));
        // hasChildNodes also counts text nodes, so the propagation must have no children at all,
        // not even whitespace.
        assertFalse(features.get(2).hasChildNodes());

        Element impl = written.get(1);
        assertEquals("Basic.impl", impl.getAttribute("name"));
        // The implementation refers back to the type by the model's name.
        assertEquals("Basic", impl.getAttribute("errorModelType"));
        assertEquals("errorannex:ErrorModelImplementation", impl.getAttribute("xsi:type"));
        List<Element> transitions = children(child(impl, "errorTransitions"));
        assertEquals(2, transitions.size());
        assertEquals("ok", transitions.get(0).getAttribute("origin"));
        assertEquals("failed", transitions.get(0).getAttribute("destination"));
        assertEquals("fault", transitions.get(0).getAttribute("transitionTrigger"));
        assertFalse(transitions.get(0).hasAttribute("transitionAction"));
        assertEquals("failure", transitions.get(1).getAttribute("transitionAction"));
        assertFalse(transitions.get(1).hasAttribute("transitionTrigger"));
    }

    @Test
    public void emptyOrUnsetImplementationWritesOnlyTheType() throws Exception {
        // Both the empty string and null must be treated as having no implementation.
        for (String implementation : new String[] {"", null}) {
            AaxlErrorModel model = new AaxlErrorModel();
            model.setName("Basic");
            model.setImplementation(implementation);
            AaxlTransition fail = new AaxlTransition();
            fail.setOrigin("ok");
            fail.setDestination("failed");
            fail.setTriggerOrActionName("fault");
            model.getFeatures().add(fail);

            List<Element> written = children(parse(model.toXml()));

            assertEquals(1, written.size());
            assertEquals("errorannex:ErrorModelType", written.get(0).getAttribute("xsi:type"));
            // The transition that was added does not appear in the type, because transitions are
            // written only into the implementation, which is left out here.
            assertEquals(0, children(written.get(0)).size());
        }
    }
}
