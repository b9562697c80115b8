#!/usr/bin/env bash
# Stand-in for the ESB management platform, which is not part of this module: the platform
# writes the gateway's configuration into the shared cache (Redis); this script writes the
# configuration of one demo API the same way, so the core can route it.
#   demo.echo, version 1.0, direction 0: one required string parameter "text", routed through
#   the springImpl channel to the Spring bean demoService, method echo; app demo-app; the
#   phase-0 rule that runs fillingRouteValidator for every call.
# Usage: stubs/esb-admin/seed.sh [redis-cli options, e.g. -h 127.0.0.1 -p 6379]
set -e
R="redis-cli $*"

$R HSET EcoreAppapi-pro demo.echo-1.0 \
  '{"appapiCode":"demo.echo","appapiVersion":"1.0","appmanageIcode":"demo-app","dataState":1,"apiParamList":[{"paramName":"text","paramType":"string","paramClassname":"java.lang.String","paramInput":1}]}' >/dev/null
$R HSET EcoreAppapiRouter-pro demo.echo-1.0-0 \
  '{"routerServiceid":"springImpl","routerType":"spring","routerServicename":"demoService","routerMethodname":"echo"}' >/dev/null
$R HSET EcoreAppmanage-pro demo-app \
  '[{"appmanageIcode":"demo-app","appmanageType":"1"}]' >/dev/null
$R HSET AmRouteRule-phase -0- \
  '[{"routeRuleId":1,"beanId":"fillingRouteValidator","priority":10,"phase":"0","dataState":1}]' >/dev/null
echo "seeded demo.echo"
