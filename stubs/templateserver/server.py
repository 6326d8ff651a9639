#!/usr/bin/env python3
"""Replacement for the video maker's template server, which cannot be reached from here.

Serves, computed from templates.json and the files in media/ beside it:
  GET /getcat/                        the categories: category, cat_image, total_page
  GET /getcat/<category>/<page>       that page's templates: name, blackImage, image, video,
                                      editVideo, page
  GET /getcat/<category>/<page>/<name> the render recipe: total_image, image_list, image_ratio,
                                      video_resolution, duration (both read from the editable clip
                                      with ffprobe), colorkey_rand, ff_cmd, ff_cmd_video, ff_cmd_user
  GET /getcat/New/<file>              a media file (also the address of {def_img}, black.png)
Usage: python3 server.py [PORT]  (0 or none: a free port). It listens on 127.0.0.1 and prints
"port N" once it does.
"""
import json, math, os, subprocess, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import unquote

HERE = os.path.dirname(os.path.abspath(__file__))
MEDIA = os.path.join(HERE, "media")
TYPES = {".png": "image/png", ".mp4": "video/mp4"}


def load():
    with open(os.path.join(HERE, "templates.json")) as f:
        return json.load(f)


def probe(path):
    out = subprocess.run(["ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                          "stream=width,height:format=duration", "-of", "json", path],
                         capture_output=True, text=True, check=True).stdout
    info = json.loads(out)
    stream = info["streams"][0]
    return "%dx%d" % (stream["width"], stream["height"]), str(math.ceil(float(info["format"]["duration"])))


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        parts = [unquote(p) for p in self.path.split("?")[0].split("/") if p]
        if not parts or parts[0] != "getcat":
            return self.send(404, b"{}", "application/json")
        if len(parts) == 3 and parts[1] == "New":
            return self.media(parts[2])
        data = load()
        size = data["page_size"]
        media = "http://%s/getcat/New/" % self.headers["Host"]
        if len(parts) == 1:
            return self.json([{"category": c["category"], "cat_image": media + c["image"],
                               "total_page": str(max(1, math.ceil(len(c["templates"]) / size)))}
                              for c in data["categories"]])
        category = next((c for c in data["categories"] if c["category"] == parts[1]), None)
        if category is None or len(parts) > 4 or not parts[2].isdigit():
            return self.send(404, b"{}", "application/json")
        page = int(parts[2])
        templates = category["templates"][(page - 1) * size:page * size]
        if len(parts) == 3:
            return self.json([{"name": t["name"], "blackImage": media + t["blackImage"], "image": media + t["image"],
                               "video": media + t["video"], "editVideo": media + t["editVideo"], "page": str(page)}
                              for t in templates])
        template = next((t for t in templates if t["name"] == parts[3]), None)
        if template is None:
            return self.send(404, b"{}", "application/json")
        resolution, duration = probe(os.path.join(MEDIA, template["editVideo"]))
        self.json({"total_image": str(len(template["images"])),
                   "image_list": "$;".join(media + i for i in template["images"]),
                   "image_ratio": template["image_ratio"], "video_resolution": resolution,
                   "duration": duration, "colorkey_rand": template["colorkey_rand"],
                   "ff_cmd": template["ff_cmd"], "ff_cmd_video": template["ff_cmd_video"],
                   "ff_cmd_user": template["ff_cmd_user"]})

    def media(self, name):
        path = os.path.join(MEDIA, os.path.basename(name))
        if not os.path.isfile(path):
            return self.send(404, b"", "text/plain")
        with open(path, "rb") as f:
            self.send(200, f.read(), TYPES.get(os.path.splitext(path)[1], "application/octet-stream"))

    def json(self, value):
        self.send(200, json.dumps(value).encode(), "application/json")

    def send(self, code, body, content_type):
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
    print("port %d" % server.server_address[1], flush=True)
    server.serve_forever()
