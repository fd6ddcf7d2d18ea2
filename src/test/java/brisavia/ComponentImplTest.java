/*
 * Tests the written form of component implementations. The first test fills every collection of a
 * thread implementation, reads toXml back through XmlSupport, and checks the order of the sections
 * and then the attributes of each element. The second test pairs every type class and
 * implementation class with its category string and checks the root tag and name that each one
 * writes.
 */
package brisavia;

import static brisavia.XmlSupport.child;
import static brisavia.XmlSupport.children;
import static brisavia.XmlSupport.parseComponent;
import static brisavia.XmlSupport.tags;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.w3c.dom.Element;

public class ComponentImplTest {

    @Test
    public void threadImplementationWritesEverySection() throws Exception {
        AaxlThreadImpl impl = new AaxlThreadImpl();
        impl.setName("Sensor.impl");
        AaxlProperty period = new AaxlProperty();
        period.setDefinition("Timing_Properties::Period");
        // The value is element text that is parsed into the output, so its value attribute is read
        // back below as "20".
        period.getValues().add("<propertyValue xsi:type=\"property:IntegerValue\" value=\"20\"/>");
        impl.getProperties().add(period);
        AaxlFlowPathImpl flow = new AaxlFlowPathImpl();
        flow.setName("through");
        // The implemented flow spec is named by string and written as the implement attribute of a
        // flowPathImpl element.
        flow.setImplement("through");
        impl.getFlowImpls().add(flow);
        // All four endpoints are set, so all four attributes are expected on the eventConnection
        // element.
        AaxlEventPortConnection connection = new AaxlEventPortConnection();
        connection.setSrc("tick");
        connection.setDst("trigger");
        connection.setSrcContext("clock");
        connection.setDstContext("worker");
        impl.getConnections().add(connection);
        AaxlCallSequence sequence = new AaxlCallSequence();
        sequence.setName("cycle");
        AaxlSubcomponent read = new AaxlSubcomponent();
        read.setComponent("read");
        read.setImplementation("Read.impl");
        AaxlSubcomponent send = new AaxlSubcomponent();
        send.setComponent("send");
        send.setImplementation("Send.impl");
        // The order of the adds is the order of the subprogramCall children: index 0 must be read
        // and index 1 must be send.
        sequence.getCalls().add(read);
        sequence.getCalls().add(send);
        impl.getCallSequences().add(sequence);
        AaxlSubcomponent buffer = new AaxlSubcomponent();
        buffer.setType("data");
        buffer.setComponent("buffer");
        buffer.setImplementation("Buffer.impl");
        impl.getSubcomponents().add(buffer);
        // The error model is held as a classifier string and is expected inside an annexSubclause
        // named Error_Model, as its errorModelClassifier attribute.
        impl.getErrorModels().add("Basic.impl");

        // parseComponent checks that the root is core:AadlSpec and returns the first element
        // beneath it, which is the implementation.
        Element written = parseComponent(impl.toXml());

        assertEquals("threadImpl", written.getTagName());
        assertEquals("Sensor.impl", written.getAttribute("name"));
        // tags lists the child tags in document order, so this line checks both which sections
        // exist and their order. A missing section, an extra section or a swapped section fails
        // the test.
        assertEquals(Arrays.asList("properties", "flows", "connections", "callSequences",
                "subcomponents", "annexSubclause"), tags(written));
        // child also asserts that there is exactly one matching element, so a duplicated
        // propertyAssociation would fail here.
        Element association = child(child(written, "properties"), "propertyAssociation");
        assertEquals("Timing_Properties::Period", association.getAttribute("propertyDefinition"));
        assertEquals("20", child(association, "propertyValue").getAttribute("value"));
        Element flowElement = child(child(written, "flows"), "flowPathImpl");
        assertEquals("through", flowElement.getAttribute("implement"));
        Element connectionElement = child(child(written, "connections"), "eventConnection");
        assertEquals("tick", connectionElement.getAttribute("src"));
        assertEquals("trigger", connectionElement.getAttribute("dst"));
        assertEquals("clock", connectionElement.getAttribute("srcContext"));
        assertEquals("worker", connectionElement.getAttribute("dstContext"));
        Element sequenceElement = child(child(written, "callSequences"), "callSequence");
        assertEquals("cycle", sequenceElement.getAttribute("name"));
        List<Element> calls = children(sequenceElement);
        // Exactly two call elements are expected, with no other children under the sequence.
        assertEquals(Arrays.asList("subprogramCall", "subprogramCall"), tags(sequenceElement));
        assertEquals("read", calls.get(0).getAttribute("name"));
        assertEquals("Read.impl", calls.get(0).getAttribute("calledSubprogram"));
        assertEquals("send", calls.get(1).getAttribute("name"));
        assertEquals("Send.impl", calls.get(1).getAttribute("calledSubprogram"));
        // Type "data" plus "Subcomponent" gives the tag, and the implementation is read back as
        // the classifier attribute.
        Element sub = child(child(written, "subcomponents"), "dataSubcomponent");
        assertEquals("buffer", sub.getAttribute("name"));
        assertEquals("Buffer.impl", sub.getAttribute("classifier"));
        Element annex = child(written, "annexSubclause");
        assertEquals("Error_Model", annex.getAttribute("name"));
        assertEquals("errorannex:ErrorAnnexSubClause", annex.getAttribute("xsi:type"));
        assertEquals("Basic.impl",
                child(annex, "errorModelProperty").getAttribute("errorModelClassifier"));
    }

    @Test
    public void eachClassWritesItsOwnCategory() throws Exception {
        // The three arrays are parallel by index. For example, at i = 9 a thread group must write
        // threadgroupType and its implementation must write threadgroupImpl, all lowercase with no
        // separator.
        AaxlComponent[] types = {new AaxlBus(), new AaxlData(), new AaxlDevice(), new AaxlMemory(),
            new AaxlProcess(), new AaxlProcessor(), new AaxlSubprogram(), new AaxlSystem(),
            new AaxlThread(), new AaxlThreadGroup()};
        AaxlComponentImpl[] impls = {new AaxlBusImpl(), new AaxlDataImpl(), new AaxlDeviceImpl(),
            new AaxlMemoryImpl(), new AaxlProcessImpl(), new AaxlProcessorImpl(),
            new AaxlSubprogramImpl(), new AaxlSystemImpl(), new AaxlThreadImpl(),
            new AaxlThreadGroupImpl()};
        String[] categories = {"bus", "data", "device", "memory", "process", "processor",
            "subprogram", "system", "thread", "threadgroup"};
        // The loop runs to the length of categories, so each of the other two arrays needs at
        // least as many entries.
        for (int i = 0; i < categories.length; i++) {
            types[i].setName("C");
            Element type = parseComponent(types[i].toXml());
            // Only the tag and name are checked, because these objects are empty apart from their
            // names.
            assertEquals(categories[i] + "Type", type.getTagName());
            assertEquals("C", type.getAttribute("name"));
            impls[i].setName("C.impl");
            Element impl = parseComponent(impls[i].toXml());
            assertEquals(categories[i] + "Impl", impl.getTagName());
            assertEquals("C.impl", impl.getAttribute("name"));
        }
    }
}
