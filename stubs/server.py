#!/usr/bin/env python3
"""Stub server: a small working stand-in for the app's three servers
(www.splashserver.example, www.recommend-server.example, www.calc-service.example),
which can't be had here. stubs/hosts maps the three names to 127.0.0.1, where this
listens on port 80 and answers from a content folder:

  /dysj/android/sys/index.php/Index/getLoadingImg   path of upload/loading* in the folder, or "null"
  /dysj/android/sys/index.php/Index/getRecommendApp JSON array built from apps.tsv
                                                    (id, name, icon path, download address per line)
  /dysj/android/sys/index.php/Index/getVersion      {"versionCode","versionName","downurl"} from version.properties
  /dysj/android/sys/<path>                          the file at <path> in the folder, 404 when absent

Usage: python3 stubs/server.py CONTENT_DIR [PORT]
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

BASE = '/dysj/android/sys'
API = BASE + '/index.php/Index/'


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        path = self.path.split('?')[0]
        if path == API + 'getLoadingImg':
            self.answer(loading_image())
        elif path == API + 'getRecommendApp':
            self.answer(recommend_apps())
        elif path == API + 'getVersion':
            version = read_properties('version.properties')
            if version is None:
                self.send_error(404)
            else:
                self.answer(json.dumps({'versionCode': int(version['versionCode']),
                                        'versionName': version['versionName'],
                                        'downurl': version['downurl']}, ensure_ascii=False))
        elif path.startswith(BASE + '/'):
            self.send_file(path[len(BASE) + 1:])
        else:
            self.send_error(404)

    def answer(self, text, kind='text/plain; charset=utf-8'):
        self.send_body(text.encode('utf-8'), kind)

    def send_body(self, data, kind):
        self.send_response(200)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def send_file(self, relative):
        root = os.path.realpath(CONTENT)
        full = os.path.realpath(os.path.join(root, relative))
        if not full.startswith(root + os.sep) or not os.path.isfile(full):
            self.send_error(404)
            return
        with open(full, 'rb') as f:
            self.send_body(f.read(), 'image/png' if full.endswith('.png') else 'application/octet-stream')


def loading_image():
    folder = os.path.join(CONTENT, 'upload')
    names = sorted(n for n in os.listdir(folder) if n.startswith('loading')) if os.path.isdir(folder) else []
    return '/upload/' + names[0] if names else 'null'


def recommend_apps():
    path = os.path.join(CONTENT, 'apps.tsv')
    if not os.path.isfile(path):
        return 'null'
    apps = []
    with open(path, encoding='utf-8') as f:
        for line in f:
            if line.strip():
                app_id, name, icon, downurl = line.rstrip('\n').split('\t')
                apps.append({'id': int(app_id), 'name': name, 'icon': icon, 'downurl': downurl})
    return json.dumps(apps, ensure_ascii=False)


def read_properties(name):
    path = os.path.join(CONTENT, name)
    if not os.path.isfile(path):
        return None
    with open(path, encoding='utf-8') as f:
        return dict(line.strip().split('=', 1) for line in f if '=' in line)


if __name__ == '__main__':
    CONTENT = sys.argv[1]
    port = int(sys.argv[2]) if len(sys.argv) > 2 else 80
    HTTPServer(('127.0.0.1', port), Handler).serve_forever()
