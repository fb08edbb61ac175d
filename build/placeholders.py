#!/usr/bin/env python3
"""Writes the app's stand-in art and sounds once (the output is committed):
one small solid PNG per drawable the code names, a word in plain letters for image buttons, and a short plain tone (8 kHz, 8-bit mono WAV)
per raw sound. Run from the repository root: python3 build/placeholders.py"""
import math, os, struct, wave, zlib

RES = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'res')

# name: (width, height, RGBA)
GREY, DARK, RED, GREEN, ORANGE, BLUE = (0x9E, 0x9E, 0x9E, 255), (0x42, 0x42, 0x42, 255), \
    (0xD0, 0x02, 0x1B, 255), (0x2E, 0x7D, 0x32, 255), (0xEF, 0x6C, 0x00, 255), (0x15, 0x65, 0xC0, 255)
DRAWABLES = {
    'active_call_tile_accept_call': (16, 16, GREEN), 'active_call_tile_onhold': (16, 16, ORANGE),
    'bell_green': (24, 24, GREEN), 'bell_red': (24, 24, RED), 'call_bg': (32, 48, DARK),
    'call_button_hangup': (24, 24, RED), 'contact_detail_call_grey': (24, 24, GREY),
    'contact_detail_mail_grey': (24, 20, GREY), 'favorites_add_favorite_grey': (48, 48, GREY),
    'notification_icon': (24, 24, BLUE), 'presence_available': (12, 12, GREEN), 'presence_busy': (12, 12, ORANGE),
    'presence_do_not_disturb': (12, 12, RED), 'presence_offline': (12, 12, GREY),
    'presence_unknown': (12, 12, (0xE0, 0xE0, 0xE0, 255)), 'profile_blank_l': (64, 64, GREY),
    'profile_blank_xs': (48, 48, GREY), 'profile_blank_xxl': (96, 96, GREY), 'profile_blank_xxs': (32, 32, GREY),
    'profile_conference_xxl': (96, 96, BLUE), 'profile_swyx_label_grey': (64, 24, GREY),
    'recent_incoming_black': (16, 16, (0, 0, 0, 255)), 'recent_missed_busy': (16, 16, ORANGE),
    'recent_missed_failed': (16, 16, RED), 'recent_missed_forwarded': (16, 16, BLUE),
    'recent_missed_notaccept': (16, 16, (0x8B, 0, 0, 255)), 'recent_missed_unknown': (16, 16, GREY),
    'recent_outgoing_grey': (16, 16, GREY), 'recent_voicemessage': (16, 16, GREEN),
    'recylerview_divider_line': (1, 1, (0xE0, 0xE0, 0xE0, 255)), 't_logo_3c_n_de_m': (64, 24, (0xE2, 0x00, 0x74, 255)),
    'widget_btn_fwd_all_calls_disabled': (40, 40, GREY), 'widget_btn_fwd_all_calls_enabled': (40, 40, RED),
}

# image buttons the code casts to ImageButton show a word: name: (word, RGBA), in 3x5 letters
WORDS = {'dialpad_button_backspace': ('DEL', DARK), 'dialpad_button_call': ('CALL', GREEN),
         'back_bar_back': ('BACK', DARK)}
FONT = {'A': ('010', '101', '111', '101', '101'), 'B': ('110', '101', '110', '101', '110'),
        'C': ('111', '100', '100', '100', '111'), 'K': ('101', '101', '110', '101', '101'),
        'D': ('110', '101', '101', '101', '110'), 'E': ('111', '100', '110', '100', '111'),
        'L': ('100', '100', '100', '100', '111')}

# name: list of (frequency Hz or 0 for silence, seconds)
TONES = {
    'dialtonealerting': [(425, 0.5), (0, 0.5)], 'dialtonebusy': [(425, 0.25), (0, 0.25)],
    'dialtonecallwaiting': [(425, 0.2), (0, 0.2), (425, 0.2)], 'dialtonecongestion': [(425, 0.2), (0, 0.2)],
    'dialtoneexternal': [(425, 0.8)], 'dialtoneinternal': [(350, 0.8)],
    'dialtonespecialinformation': [(950, 0.3), (1400, 0.3), (1800, 0.3)],
    'ringingexternal': [(440, 0.4), (0, 0.2), (440, 0.4)], 'ringinginternal': [(523, 0.4), (0, 0.2), (523, 0.4)],
    'ringtone1': [(660, 0.3), (880, 0.3)], 'ringtone2': [(523, 0.3), (659, 0.3), (784, 0.3)],
    'ringtone3': [(784, 0.2), (0, 0.1), (784, 0.2)], 'ringtone4': [(440, 0.3), (554, 0.3), (659, 0.3)],
}


def png(path, w, h, rgba, on=None):
    raw = b''.join(b'\x00' + (bytes(rgba) * w if on is None else
                               b''.join(bytes(rgba if on(x, y) else (0, 0, 0, 0)) for x in range(w))) for y in range(h))
    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


def wav(path, parts, rate=8000):
    frames = bytearray()
    for freq, secs in parts:
        for i in range(int(rate * secs)):
            frames.append(128 + (int(60 * math.sin(2 * math.pi * freq * i / rate)) if freq else 0))
    with wave.open(path, 'wb') as f:
        f.setnchannels(1); f.setsampwidth(1); f.setframerate(rate); f.writeframes(bytes(frames))


if __name__ == '__main__':
    for d in ('drawable', 'raw'):
        os.makedirs(os.path.join(RES, d), exist_ok=True)
    for name, (w, h, rgba) in DRAWABLES.items():
        png(os.path.join(RES, 'drawable', name + '.png'), w, h, rgba)
    for name, (word, rgba) in WORDS.items():  # letters 4 pixels a dot, one dot apart, on a clear ground
        png(os.path.join(RES, 'drawable', name + '.png'), (4 * len(word) - 1) * 4, 20, rgba,
            lambda x, y: x // 4 % 4 < 3 and FONT[word[x // 16]][y // 4][x // 4 % 4] == '1')
    for name, parts in TONES.items():
        wav(os.path.join(RES, 'raw', name + '.wav'), parts)
