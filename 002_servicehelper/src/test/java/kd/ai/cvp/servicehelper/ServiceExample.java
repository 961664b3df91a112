/*
 * Finds the service through ServiceFactory, then invokes every public method whose name and
 * parameter count match the remaining arguments, printing each result.
 */
package kd.ai.cvp.servicehelper;

import java.lang.reflect.Method;

import com.alibaba.fastjson.JSON;

/** The host's part: service name, method name and arguments (JSON but for strings) in, result out. */
public class ServiceExample {

    public static void main(String[] args) throws Exception {
        Object service = ServiceFactory.getService(args[0]);
        for (Method method : service.getClass().getMethods()) {
            // Matching is by name and count only, so every overload with that count runs. Three
            // values for distinguishOcrImage run only the three-parameter form.
            if (method.getName().equals(args[1]) && method.getParameterCount() == args.length - 2) {
                Object[] values = new Object[args.length - 2];
                for (int i = 0; i < values.length; i++) {
                    // Other parameters are parsed with their generic type, so a Map argument is
                    // given as JSON text such as {"k":"v"}.
                    values[i] = method.getParameterTypes()[i] == String.class ? args[i + 2]
                            : JSON.parseObject(args[i + 2], method.getGenericParameterTypes()[i]);
                }
                System.out.println(method.invoke(service, values));
            }
        }
    }
}
