/*
 * The viewer page (src/main/assets/pdfviewer/index.html) on pdf.js, in headless Chromium, the
 * engine of Android's WebView: the page is written as ActivityShowFile writes it (lines joined,
 * THE_FILE replaced) and an Android object records the calls the page makes to Java.
 */
const { test, before, after } = require('node:test');
const assert = require('node:assert');
const fs = require('fs');
const os = require('os');
const path = require('path');
const { execFileSync } = require('child_process');
const { chromium } = require('playwright-core');

const assets = path.resolve(__dirname, '../../../target/assets/pdfviewer');
const dir = fs.mkdtempSync(path.join(os.tmpdir(), 'viewer-page-'));
let browser;

/* A PDF whose page n is 600 wide and 300 * n high, so each page draws at its own height. */
function pdf(name, pages) {
  const objects = ['<< /Type /Catalog /Pages 2 0 R >>', ''];
  const kids = [];
  for (let n = 1; n <= pages; n++) {
    const text = `BT /F1 40 Tf 50 50 Td (Page ${n}) Tj ET`;
    objects.push(`<< /Length ${text.length} >>\nstream\n${text}\nendstream`);
    objects.push(`<< /Type /Page /Parent 2 0 R /MediaBox [0 0 600 ${300 * n}] /Contents ${objects.length} 0 R`
      + ' /Resources << /Font << /F1 << /Type /Font /Subtype /Type1 /BaseFont /Helvetica >> >> >> >>');
    kids.push(`${objects.length} 0 R`);
  }
  objects[1] = `<< /Type /Pages /Kids [${kids.join(' ')}] /Count ${pages} >>`;
  let out = '%PDF-1.4\n';
  const offsets = objects.map((object, i) => {
    const offset = out.length;
    out += `${i + 1} 0 obj\n${object}\nendobj\n`;
    return offset;
  });
  const xref = out.length;
  out += `xref\n0 ${objects.length + 1}\n0000000000 65535 f \n`;
  out += offsets.map(offset => `${String(offset).padStart(10, '0')} 00000 n \n`).join('');
  out += `trailer\n<< /Size ${objects.length + 1} /Root 1 0 R >>\nstartxref\n${xref}\n%%EOF\n`;
  const file = path.join(dir, name);
  fs.writeFileSync(file, out, 'latin1');
  return file;
}

async function open(file) {
  const html = fs.readFileSync(path.join(assets, 'index.html'), 'utf8').split(/\r?\n/).join('')
    .replace('THE_FILE', file).split('file:///android_asset/pdfviewer/').join('file://' + assets + '/');
  const copy = path.join(dir, `page-${Date.now()}-${Math.random()}.html`);
  fs.writeFileSync(copy, html);
  const page = await browser.newPage({ viewport: { width: 400, height: 600 } });
  await page.addInitScript(() => {
    window.calls = [];
    window.Android = {
      onFileLoaded: n => calls.push('loaded:' + n),
      onPasswordNeeded: () => calls.push('needed'),
      onWrongPassword: () => calls.push('wrong'),
      onFileError: () => calls.push('error'),
    };
  });
  await page.goto('file://' + copy);
  return page;
}

const called = (page, expected) => page.waitForFunction(e => calls.join(' ') === e, expected);
const drawn = (page, n) => page.waitForFunction(h => document.getElementById('page').height === h, 200 * n);

before(async () => {
  browser = await chromium.launch({
    executablePath: '/usr/bin/chromium',
    args: ['--no-sandbox', '--disable-gpu', '--disable-background-networking', '--disable-component-update',
      '--disable-sync', '--allow-file-access-from-files'],
  });
});

after(async () => {
  await browser.close();
  fs.rmSync(dir, { recursive: true, force: true });
});

test('reports the page count, draws page 1, then the next and the n-th page', async () => {
  const page = await open(pdf('three pages #1.pdf', 3));
  await called(page, 'loaded:3');
  await drawn(page, 1);
  await page.evaluate(() => onNextPage());
  await drawn(page, 2);
  await page.evaluate(() => onGotoPage(3));
  await drawn(page, 3);
  await page.evaluate(() => onPrevPage());
  await drawn(page, 2);
});

test('asks for a password, says when it is wrong and opens with the right one', async () => {
  const locked = path.join(dir, 'locked.pdf');
  execFileSync('qpdf', ['--encrypt', 'secret', 'owner', '256', '--', pdf('open.pdf', 2), locked]);
  const page = await open(locked);
  await called(page, 'needed');
  await page.evaluate(() => onPasswordEntered('wrong'));
  await called(page, 'needed wrong');
  await page.evaluate(() => onPasswordEntered('secret'));
  await called(page, 'needed wrong loaded:2');
  await drawn(page, 1);
});

test('reports an error for a file that is no PDF', async () => {
  const file = path.join(dir, 'notes.pdf');
  fs.writeFileSync(file, 'just text');
  const page = await open(file);
  await called(page, 'error');
  assert.strictEqual(await page.evaluate(() => calls.length), 1);
});
