/*
 * Tests the written form of component types. One test builds a thread type with a data port that
 * carries its own property, a property association with two values and a flow path spec, then
 * checks every attribute that is read back. Another test calls getXMLElement directly to show that
 * empty direction, classifier, endpoint and context values leave their attributes out. A third
 * test shows that property text that fails to parse makes toXml throw IllegalArgumentException,
 * both for feature properties and for type-level properties.
 */
package brisavia;

import static brisavia.XmlSupport.child;
import static brisavia.XmlSupport.children;
import static brisavia.XmlSupport.parseComponent;
import static brisavia.XmlSupport.tags;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ComponentTypeTest {

    @Test
    public void threadTypeWritesFeaturesPropertiesAndFlowSpecs() throws Exception {
        AaxlThread thread = new AaxlThread();
        thread.setName("Sensor");
        AaxlDataPort port = new AaxlDataPort();
        port.setName("reading");
        port.setDirection("out");
        port.setClassifier("Base_Types::Integer");
        // This map entry is expected to appear under the port as properties/propertyAssociation.
        // The key becomes propertyDefinition, and the text is parsed into a propertyValue child.
        port.getPropertyValue().put("Timing_Properties::Period",
                "<propertyValue xsi:type=\"property:IntegerValue\" value=\"10\"/>");
        thread.getFeatures().add(port);
        AaxlProperty binding = new AaxlProperty();
        binding.setDefinition("Deployment_Properties::Allowed_Processor_Binding");
        // Two values in one property give one association with two propertyValue children, in the
        // order they were added: cpu1, then cpu2.
        binding.getValues().add("<propertyValue xsi:type=\"property:ReferenceValue\" value=\"cpu1\"/>");
        binding.getValues().add("<propertyValue xsi:type=\"property:ReferenceValue\" value=\"cpu2\"/>");
        thread.getProperties().add(binding);
        AaxlFlowPathSpec flow = new AaxlFlowPathSpec();
        flow.setName("through");
        flow.setSrc("input");
        flow.setDst("reading");
        thread.getFlowSpecs().add(flow);

        Element type = parseComponent(thread.toXml());

        assertEquals("threadType", type.getTagName());
        assertEquals("Sensor", type.getAttribute("name"));
        // The sections are expected in exactly this order: features, then properties, then
        // flowSpecs.
        assertEquals(Arrays.asList("features", "properties", "flowSpecs"), tags(type));
        Element dataPort = child(child(type, "features"), "dataPort");
        assertEquals("reading", dataPort.getAttribute("name"));
        assertEquals("out", dataPort.getAttribute("direction"));
        // The classifier is written under the attribute name dataClassifier, not classifier.
        assertEquals("Base_Types::Integer", dataPort.getAttribute("dataClassifier"));
        Element portProperty = child(child(dataPort, "properties"), "propertyAssociation");
        assertEquals("Timing_Properties::Period", portProperty.getAttribute("propertyDefinition"));
        Element period = child(portProperty, "propertyValue");
        // XmlSupport keeps prefixed names as written, so the attribute is read back under the
        // literal name xsi:type.
        assertEquals("property:IntegerValue", period.getAttribute("xsi:type"));
        assertEquals("10", period.getAttribute("value"));
        Element association = child(child(type, "properties"), "propertyAssociation");
        assertEquals("Deployment_Properties::Allowed_Processor_Binding",
                association.getAttribute("propertyDefinition"));
        List<Element> values = children(association);
        // Checking the count confirms that the association holds only the two values and no other
        // child elements.
        assertEquals(2, values.size());
        assertEquals("cpu1", values.get(0).getAttribute("value"));
        assertEquals("cpu2", values.get(1).getAttribute("value"));
        Element spec = child(child(type, "flowSpecs"), "flowPathSpec");
        assertEquals("through", spec.getAttribute("name"));
        assertEquals("input", spec.getAttribute("src"));
        assertEquals("reading", spec.getAttribute("dst"));
    }

    @Test
    public void emptyDirectionClassifierEndpointOrContextLeavesItsAttributeOut() throws Exception {
        // A bare Document lets getXMLElement be called on single objects without building a whole
        // specification. The created elements are never appended to it.
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        AaxlEventPort port = new AaxlEventPort();
        port.setName("alarm");
        Element portElement = port.getXMLElement(doc);
        assertEquals("alarm", portElement.getAttribute("name"));
        // The direction and classifier keep the empty strings from AaxlFeature's initializer, and
        // empty values are expected to write no attribute.
        assertFalse(portElement.hasAttribute("direction"));
        assertFalse(portElement.hasAttribute("dataClassifier"));
        // With an empty property map, no properties child is written at all, not even an empty
        // one.
        assertTrue(children(portElement).isEmpty());

        AaxlFlowSinkSpec sink = new AaxlFlowSinkSpec();
        sink.setName("sink");
        sink.setSrc("alarm");
        Element sinkElement = sink.getXMLElement(doc);
        assertEquals("alarm", sinkElement.getAttribute("src"));
        // dst keeps the initial empty string from AaxlFlowSpec, so a sink has only its src.
        assertFalse(sinkElement.hasAttribute("dst"));

        AaxlDataAccessConnection connection = new AaxlDataAccessConnection();
        connection.setSrc("store");
        // Only src and dstContext are set. dst and srcContext keep their empty defaults and must
        // be absent from the output.
        connection.setDstContext("reader");
        Element connectionElement = connection.getXMLElement(doc);
        assertEquals("store", connectionElement.getAttribute("src"));
        assertEquals("reader", connectionElement.getAttribute("dstContext"));
        assertFalse(connectionElement.hasAttribute("dst"));
        assertFalse(connectionElement.hasAttribute("srcContext"));
    }

    @Test
    public void propertyThatDoesNotParseFailsTheDocument() {
        // Each feature kind gets its own new thread, so the failure from one kind does not carry
        // over into the next.
        AaxlFeature[] features = {new AaxlBusAccess(), new AaxlDataAccess(), new AaxlDataPort()};
        for (AaxlFeature feature : features) {
            AaxlThread thread = new AaxlThread();
            thread.setName("Sensor");
            feature.setName("value");
            // "not <xml" is not well-formed XML. The test expects toXml to report this as the
            // unchecked IllegalArgumentException, and not to skip the entry.
            feature.getPropertyValue().put("Source_Text", "not <xml");
            thread.getFeatures().add(feature);
            assertThrows(IllegalArgumentException.class, thread::toXml);
        }

        // A fresh thread isolates the type-level property case from the feature cases above.
        AaxlThread thread = new AaxlThread();
        thread.setName("Sensor");
        AaxlProperty property = new AaxlProperty();
        property.setDefinition("Source_Text");
        property.getValues().add("not <xml");
        thread.getProperties().add(property);
        assertThrows(IllegalArgumentException.class, thread::toXml);
    }
}
