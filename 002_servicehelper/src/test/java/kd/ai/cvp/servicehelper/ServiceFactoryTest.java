package kd.ai.cvp.servicehelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ServiceFactoryTest {

    @Test
    public void unregisteredNamesAreRefused() {
        for (String name : new String[] {"NoSuchService", "ocrService"}) {
            assertEquals(name + "对应的服务实现未找到",
                    assertThrows(RuntimeException.class, () -> ServiceFactory.getService(name)).getMessage());
        }
    }
}
