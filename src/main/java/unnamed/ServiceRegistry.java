/*
 * The Alipay services offered in the service grid: name, the alipays:// URL that opens each one,
 * and the key of its icon.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ServiceRegistry {
    public static final List<Service> services = Arrays.asList(
            new Service("扫一扫", "alipays://platformapi/startapp?saId=10000007", "service_scan"),
            new Service("付款码", "alipays://platformapi/startapp?saId=20000056", "service_pay"),
            new Service("收款", "alipays://platformapi/startapp?saId=20000123", "service_collect"),
            new Service("乘车码", "alipays://platformapi/startapp?saId=200011235", "service_transit"));

    private ServiceRegistry() {}

    public static final class Service {
        public final String name;
        public final String url;
        public final String logoKey;

        public Service(String name, String url, String logoKey) {
            this.name = name;
            this.url = url;
            this.logoKey = logoKey;
        }
    }
}
