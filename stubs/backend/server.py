# Stand-in for the app's backend: a small JSON-over-HTTP server reading its data from data/*.json.
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

DATA_DIR = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")


def load(name):
    with open(os.path.join(DATA_DIR, name), encoding="utf-8") as f:
        return json.load(f)


CONFIG = load("config.json")
USERS = load("users.json")      # userName -> {"password": ..., "vip": bool}
CITIES = load("cities.json")    # province+city -> isCharge ("0" free, "1" charged)
STREETS = load("streets.json")  # [{"id", "type", "name", "latitude", "longitude"}]


def ok(data=None):
    return {"code": 200, "message": "success", "data": data}


def fail(message):
    return {"code": 500, "message": message, "data": None}


def find_config(req):
    return ok({"resultMap": CONFIG})


def login(req):
    user = USERS.get(req.get("userName"))
    if user is None:
        return fail("用户不存在")
    if user["password"] != req.get("password"):
        return fail("密码错误")
    return ok({"userName": req["userName"], "vip": user["vip"]})


def is_city_free(req):
    name = req.get("cityName")
    if name not in CITIES:
        return ok({"configAddress": None})
    return ok({"configAddress": {"cityName": name, "isCharge": CITIES[name]}})


def street_by_type(req):
    page = max(int(req.get("page", 1)), 1)
    size = max(int(req.get("pageSize", 10)), 1)
    rows = [s for s in STREETS if s["type"] == req.get("type")]
    return ok({"pageInfo": {"list": rows[(page - 1) * size:page * size]}})


def pay(req):
    return fail("支付未完成")


def admin_set(req):
    # Test-only: mark a city free/charged or a user (not) VIP.
    if "cityName" in req:
        CITIES[req["cityName"]] = str(req.get("isCharge", "1"))
    elif req.get("userName") in USERS:
        USERS[req["userName"]]["vip"] = bool(req.get("vip"))
    else:
        return fail("用户不存在")
    return ok()


ROUTES = {
    "/findConfig": find_config,
    "/login": login,
    "/isCityFree": is_city_free,
    "/getStreetDataByType": street_by_type,
    "/pay": pay,
    "/admin/set": admin_set,
}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        route = ROUTES.get(self.path.split("?")[0])
        if route is None:
            self.send_error(404)
            return
        length = int(self.headers.get("Content-Length") or 0)
        try:
            req = json.loads(self.rfile.read(length) or b"{}") or {}
            result = route(req)
        except (ValueError, TypeError, KeyError) as e:
            result = {"code": 400, "message": "bad request: %s" % e, "data": None}
        body = json.dumps(result, ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, fmt, *args):
        pass


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 18090
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("backend stand-in listening on http://127.0.0.1:%d/" % port, flush=True)
    server.serve_forever()
